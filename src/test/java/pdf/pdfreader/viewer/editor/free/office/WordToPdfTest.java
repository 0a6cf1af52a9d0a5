package pdf.pdfreader.viewer.editor.free.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;

/** Word to PDF from the program's start: the convert screen writes the Word document as a PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WordToPdfTest {
    static final String SPLASH = "pdf.pdfreader.viewer.editor.free.ReaderSplashActivity";

    static File docx(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + "<w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:body></w:document>");
        }
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String content) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The files under [dir] named [prefix] and something other than [skip]. */
    static void find(File dir, String prefix, String skip, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) find(file, prefix, skip, found);
            else if (file.getName().startsWith(prefix) && !file.getName().equals(skip)) found.add(file);
        }
    }

    @Test
    public void convertWritesTheDocumentAsAPdf() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 2);
        Activity home = driver.behindCheck(driver.screen(SPLASH), 2);
        File doc = docx(new File(Environment.getExternalStorageDirectory(), "Documents/letter.docx"), "Dear reader");
        Word2PDFConvertActivity.start(home, doc.getPath(), null, "", null);
        driver.runFor(3);
        Word2PDFConvertActivity screen = (Word2PDFConvertActivity) driver.screen(Word2PDFConvertActivity.class.getName());
        assertTrue("the document is shown and can be converted", screen.convertButton.isEnabled());
        screen.convertButton.performClick();
        List<File> made = new ArrayList<>();
        for (int i = 0; i < 20 && made.isEmpty(); i++) {
            Thread.sleep(250);
            driver.runFor(1);
            find(Environment.getExternalStorageDirectory(), "letter", "letter.docx", made);
            find(home.getFilesDir().getParentFile(), "letter", "letter.docx", made);
        }
        System.out.println("EXPLORE made " + made + " top " + driver.top() + " failure " + driver.failure);
        assertEquals("one PDF is made: " + made, 1, made.size());
        PDFBoxResourceLoader.init(home);
        try (PDDocument pdf = PDDocument.load(made.get(0))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }
}
