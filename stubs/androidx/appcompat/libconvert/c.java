package androidx.appcompat.libconvert;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the native PDF-to-Word converter library. It writes a Word document (.docx) with
 * the text of each page, read by PdfBox-Android: a paragraph for each line, a page break between
 * pages. A target path without an extension gets ".docx".
 */
public final class c {
    public interface ConvertListener {
        void onProgress(float progress);

        void onSuccess(String outputPath);

        void onError(int code);
    }

    public static final int ERROR_OPEN = -1;
    public static final int ERROR_PASSWORD = -2;
    public static final int ERROR_WRITE = -3;
    public static final int ERROR_CANCELLED = -4;

    private static c instance;

    public volatile boolean converting;
    private volatile boolean cancelled;

    public static synchronized c c(Context context) {
        if (instance == null) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
            instance = new c();
        }
        return instance;
    }

    public void cancelForce() {
        this.cancelled = true;
    }

    /** Converts on the calling thread; the listener hears progress (0..100) and the result. */
    public void convert(String pdfPath, String outputPath, String password, ConvertListener listener) {
        this.converting = true;
        this.cancelled = false;
        try {
            String target = outputPath;
            if (new File(target).getName().indexOf('.') < 0) {
                target = target + ".docx";
            }
            PDDocument document;
            try {
                document = PDDocument.load(new File(pdfPath), password == null ? "" : password);
            } catch (InvalidPasswordException e) {
                listener.onError(ERROR_PASSWORD);
                return;
            } catch (IOException e) {
                listener.onError(ERROR_OPEN);
                return;
            }
            try {
                int pages = document.getNumberOfPages();
                PDFTextStripper stripper = new PDFTextStripper();
                StringBuilder body = new StringBuilder();
                for (int page = 1; page <= pages; page++) {
                    if (this.cancelled) {
                        listener.onError(ERROR_CANCELLED);
                        return;
                    }
                    stripper.setStartPage(page);
                    stripper.setEndPage(page);
                    String text = stripper.getText(document);
                    for (String line : text.split("\\r?\\n", -1)) {
                        if (line.isEmpty()) {
                            continue;
                        }
                        body.append("<w:p><w:r><w:t xml:space=\"preserve\">")
                                .append(escape(line)).append("</w:t></w:r></w:p>");
                    }
                    if (page < pages) {
                        body.append("<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>");
                    }
                    listener.onProgress(page * 95f / pages);
                }
                writeDocx(new File(target), body.toString());
            } catch (IOException e) {
                listener.onError(ERROR_WRITE);
                return;
            } finally {
                try {
                    document.close();
                } catch (IOException ignored) {
                }
            }
            listener.onProgress(100f);
            listener.onSuccess(target);
        } finally {
            this.converting = false;
        }
    }

    private static void writeDocx(File file, String body) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                    + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/>"
                    + "</Types>");
            put(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                    + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/>"
                    + "</Relationships>");
            put(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                    + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>");
        }
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                default:
                    if (ch >= 0x20 || ch == '\t') {
                        out.append(ch);
                    }
            }
        }
        return out.toString();
    }
}
