package pdf.pdfreader.viewer.editor.free.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ads2.FileOpenLauncher;
import app.ads2.PrefsHelper2;
import app.jalratec.JalraTecLogger;
import lib.zj.office.wp.control.Word;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity;

/**
 * The office reader opened as the program opens it: from the home file list (the intent its click
 * handler builds through FileOpenLauncher.open) and from another app's VIEW intent. The documents
 * are written by the test as minimal Open XML packages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class OfficeReaderActivityTest {
    static final String SPLASH = "pdf.pdfreader.viewer.editor.free.ReaderSplashActivity";

    @Test
    public void wordFileFromHomeListShowsItsText() throws Exception {
        File file = docx("letter.docx", "Dear reader", "Second paragraph");
        OfficeReaderActivity reader = openFromList(file);
        List<String> texts = waitForText(reader, "Dear reader");
        assertTrue(String.join("|", texts), texts.contains("letter.docx"));
        assertTrue(String.join("|", texts), texts.stream().anyMatch(t -> t.contains("Dear reader\nSecond paragraph")));
        assertNull("the reader runs on: " + driver.failure, driver.failure);
    }

    @Test
    public void workbookFromHomeListShowsEachSheetWithItsCells() throws Exception {
        File file = xlsx("stock.xlsx", new String[] {"Fruit", "Tools"},
                "<row><c t=\"s\"><v>0</v></c><c><v>3</v></c></row>",
                "<row><c t=\"inlineStr\"><is><t>Hammer</t></is></c><c><v>7</v></c></row>");
        OfficeReaderActivity reader = openFromList(file);
        List<String> texts = waitForText(reader, "Hammer");
        assertTrue(String.join("|", texts), texts.contains("Fruit\n\nApples\t3"));
        assertTrue(String.join("|", texts), texts.contains("Tools\n\nHammer\t7"));
    }

    @Test
    public void slideShowFromHomeListShowsEachSlide() throws Exception {
        File file = pptx("talk.pptx", "Opening slide", "Closing slide");
        OfficeReaderActivity reader = openFromList(file);
        List<String> texts = waitForText(reader, "Closing slide");
        assertTrue(String.join("|", texts), texts.contains("Opening slide"));
        assertTrue(String.join("|", texts), texts.contains("Closing slide"));
    }

    @Test
    public void textFileFromAnotherAppOpensInTheReader() throws Exception {
        File file = storage("notes.txt");
        Files.write(file.toPath(), "Shopping list\nmilk".getBytes(StandardCharsets.UTF_8));
        OfficeReaderActivity reader = openFromOtherApp(file);
        List<String> texts = waitForText(reader, "Shopping list\nmilk");
        assertTrue(String.join("|", texts), texts.contains("notes.txt"));
    }

    /** A .docx that is no Open XML package: the reader's "corrupted" error (engine error 0) shows. */
    @Test
    public void damagedWordFileShowsTheCorruptedError() throws Exception {
        File file = storage("broken.docx");
        Files.write(file.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        OfficeReaderActivity reader = openFromList(file);
        Dialog error = null;
        for (int i = 0; i < 100 && !(error instanceof app.ui.ActionDialog); i++) {
            Thread.sleep(50);
            driver.runFor(1);
            error = ShadowDialog.getLatestDialog();
        }
        assertTrue("the error dialog shows: " + error + " " + driver.failure, error instanceof app.ui.ActionDialog && error.isShowing());
        TextView message = error.findViewById(pdf.pdfreader.viewer.editor.free.R.id.tvMessage);
        assertEquals(reader.getString(pdf.pdfreader.viewer.editor.free.R.string.str_corrupted_found_title_content), message.getText().toString());
    }

    /** A Word file of two pages (a page holds 40 lines): scrolling to the second shows its number. */
    @Test
    public void scrollingToTheNextPageShowsItsNumber() throws Exception {
        OfficeReaderActivity reader = openFromList(docx("long.docx", lines(50)));
        waitForText(reader, "line 50");
        Word word = (Word) reader.getDocumentControl().getView();
        assertEquals(2, word.getPageCount());
        assertEquals("2", reader.getPageNumberText().getText().toString());
        word.scrollTo(0, word.pageRoot.getChildAt(1).getTop());
        driver.runFor(1);
        assertEquals("2", reader.getCurrentPageText().getText().toString());
    }

    /**
     * The top bar's search entry, a word typed and the keyboard's search: the box and the document
     * stay on screen and the page that holds the word shows; a word the document lacks gets the
     * not-found answer.
     */
    @Test
    public void searchShowsThePageThatHoldsTheWord() throws Exception {
        List<String> text = new ArrayList<>(java.util.Arrays.asList(lines(50)));
        text.set(44, "the hidden tulips");
        text.set(47, "more tulips");
        OfficeReaderActivity reader = openFromList(docx("search.docx", text.toArray(new String[0])));
        waitForText(reader, "line 50");
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.bookmark_view).performClick();
        driver.runFor(1);
        EditText box = reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.search_box);
        assertTrue("the search box is on screen", box.isShown());
        View nextHit = reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.rename_dialog_bottom_container);
        assertFalse("no hit arrows before a word is found", nextHit.isShown());
        box.setText("tulips");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The page shows while the search thread runs; a second search waits until this one has ended.
        for (int i = 0; i < 100 && !("2".contentEquals(reader.getCurrentPageText().getText()) && !reader.searchHelper().isSearching()); i++) {
            Thread.sleep(50);
            driver.runFor(1);
        }
        assertEquals("2", reader.getCurrentPageText().getText().toString());
        Word word = (Word) reader.getDocumentControl().getView();
        Spanned page = (Spanned) ((TextView) word.pageRoot.getChildAt(1)).getText();
        assertEquals(1, page.getSpans(0, page.length(), BackgroundColorSpan.class).length);
        assertTrue("the document is on screen", word.isShown() && box.isShown());
        // The hit arrows show; the next one goes on to the next "tulips".
        driver.runFor(1);
        assertTrue("the hit arrows show", nextHit.isShown());
        int first = page.getSpanStart(page.getSpans(0, page.length(), BackgroundColorSpan.class)[0]);
        nextHit.performClick();
        for (int i = 0; i < 100 && reader.searchHelper().isSearching(); i++) {
            Thread.sleep(50);
            driver.runFor(1);
        }
        driver.runFor(1);
        page = (Spanned) ((TextView) word.pageRoot.getChildAt(1)).getText();
        assertTrue("the next hit is marked", page.getSpanStart(page.getSpans(0, page.length(), BackgroundColorSpan.class)[0]) > first);
        View notFound = reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.searchEmptyTv);
        assertFalse(notFound.isShown());
        box.setText("roses");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && !notFound.isShown(); i++) {
            Thread.sleep(50);
            driver.runFor(1);
        }
        assertTrue("the not-found answer shows", notFound.isShown());
        assertFalse("no hit arrows for a word not found", nextHit.isShown());
    }

    /** Back from an opened document closes the reader, and home shows. */
    @Test
    public void backFromTheDocumentLeadsHome() throws Exception {
        OfficeReaderActivity reader = openFromList(docx("back.docx", "Read words"));
        waitForText(reader, "Read words");
        reader.onBackPressed();
        Activity next = driver.runFor(1);
        assertTrue("the reader closes", reader.isFinishing());
        assertEquals("pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity", next.getClass().getName());
    }

    /** The time the document is in front counts toward the read time that the reader reports as it closes. */
    @Test
    public void timeInFrontOfTheDocumentIsCounted() throws Exception {
        OfficeReaderActivity reader = openFromList(docx("timed.docx", "Timed words"));
        waitForText(reader, "Timed words");
        driver.leaveAndReturn(1);
        long before = reader.getSavedStateRecord().getElapsedMillis();
        Thread.sleep(300);
        driver.leaveAndReturn(1);
        assertTrue("counted: " + reader.getSavedStateRecord().getElapsedMillis(), reader.getSavedStateRecord().getElapsedMillis() - before >= 300);
    }

    /** The top bar's edit button: its "tap to edit" hint shows over it, and the hint's close takes it away. */
    @Test
    public void editButtonShowsTheTapToEditHint() throws Exception {
        OfficeReaderActivity reader = openFromList(docx("hint.docx", "Edited words"));
        waitForText(reader, "Edited words");
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.favorite_view).performClick();
        driver.runFor(1);
        assertNull("the reader runs on: " + driver.failure, driver.failure);
        TextView hint = reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.text_view);
        assertTrue("the hint shows", hint.isShown());
        assertTrue(hint.getText().toString().startsWith(reader.getString(pdf.pdfreader.viewer.editor.free.R.string.tap_to_edit)));
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.close_hint_button).performClick();
        assertFalse("the hint is closed", hint.isShown());
    }

    /** The hint's OK puts it away, and the edit button shows it again. */
    @Test
    public void editButtonShowsTheHintAgainAfterItsOk() throws Exception {
        OfficeReaderActivity reader = openFromList(docx("again.docx", "Edited words"));
        waitForText(reader, "Edited words");
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.favorite_view).performClick();
        driver.runFor(1);
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.btn_ok).performClick();
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.favorite_view).performClick();
        driver.runFor(1);
        assertNull("the reader runs on: " + driver.failure, driver.failure);
        assertTrue("the hint shows again", reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.text_view).isShown());
    }

    /**
     * The more menu's print row: the document is written as a PDF into the cache for the print
     * service (which PdfFileHelper.printPdf looks up by a hidden name, so the print stops there).
     */
    @Test
    public void printFromTheMenuWritesThePdf() throws Exception {
        File file = docx("print.docx", "Printed words");
        OfficeReaderActivity reader = openFromList(file);
        waitForText(reader, "Printed words");
        openMenu(reader).findViewById(pdf.pdfreader.viewer.editor.free.R.id.iv_print).performClick();
        File dir = new File(reader.getCacheDir(), "print");
        for (int i = 0; i < 100 && app.ads2.ReaderLauncher.instance().loading; i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
        File[] out = dir.listFiles();
        assertNull("the reader runs on: " + driver.failure, driver.failure);
        assertTrue("one PDF written for the print: " + java.util.Arrays.toString(out), out != null && out.length == 1);
        byte[] head = java.util.Arrays.copyOf(Files.readAllBytes(out[0].toPath()), 5);
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
    }

    /** The more menu's share row: the file goes to the system's share sheet. */
    @Test
    public void shareFromTheMenuSendsTheFile() throws Exception {
        File file = docx("share.docx", "Shared words");
        OfficeReaderActivity reader = openFromList(file);
        waitForText(reader, "Shared words");
        openMenu(reader).findViewById(pdf.pdfreader.viewer.editor.free.R.id.iv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The more menu's AI row: the AI chat screen opens on the document. */
    @Test
    public void aiRowOfTheMenuOpensTheChatOnTheDocument() throws Exception {
        File file = docx("ask.docx", "Asked words");
        OfficeReaderActivity reader = openFromList(file);
        waitForText(reader, "Asked words");
        openMenu(reader).findViewById(pdf.pdfreader.viewer.editor.free.R.id.cl_ai).performClick();
        Activity chat = driver.runFor(1);
        assertTrue("the AI chat is reached: " + chat + " " + driver.failure, chat instanceof AIChatActivity);
        List<?> files = (List<?>) chat.getIntent().getSerializableExtra(AIChatActivity.ChatLauncher.EXTRA_FILES);
        assertEquals(file.getPath(), ((PdfPreviewEntity) files.get(0)).getPath());
        // Its first row names the document asked about.
        RecyclerView.ViewHolder first = ((AIChatActivity) chat).recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("ask.docx", String.valueOf(((TextView) first.itemView).getText()));
    }

    /** The more menu's rename row: a new name renames the file and the rename dialog closes. */
    @Test
    public void renameFromTheMenuRenamesTheFileAndClosesTheDialog() throws Exception {
        File file = docx("draft.docx", "Draft words");
        OfficeReaderActivity reader = openFromList(file);
        waitForText(reader, "Draft words");
        openMenu(reader).findViewById(pdf.pdfreader.viewer.editor.free.R.id.ly_rename).performClick();
        driver.runFor(1);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue("the rename dialog shows: " + rename, rename instanceof app.ui.RenameDialog2 && rename.isShowing());
        ((EditText) rename.findViewById(pdf.pdfreader.viewer.editor.free.R.id.et_text)).setText("final");
        rename.findViewById(pdf.pdfreader.viewer.editor.free.R.id.tv_ok).performClick();
        driver.runFor(1);
        assertFalse("renamed: " + driver.failure, file.exists());
        assertFalse("the rename dialog closes", rename.isShowing());
    }

    Dialog openMenu(OfficeReaderActivity reader) {
        reader.findViewById(pdf.pdfreader.viewer.editor.free.R.id.more_view).performClick();
        driver.runFor(1);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue("the more menu shows: " + options + " " + driver.failure, options instanceof app.ui.FileOptionsDialog && options.isShowing());
        return options;
    }

    // ---- the routes

    private ProgramDriver driver;
    /**
     * Hidden keys are all "" here: every reader's onCreate saves the settings JSON (a String) under
     * ReaderSettings.SETTINGS_KEY "" and then reads ReaderSettings.consumeRestoreFlag's Boolean under
     * "" in the same settings file, which throws ClassCastException. Not mended (no plain keys in
     * place of hidden ones; see the report): the test drops the String again as soon as it is written.
     */
    static final SharedPreferences.OnSharedPreferenceChangeListener HIDDEN_KEY_COLLISION = (prefs, key) -> {
        if ("".equals(key) && prefs.getAll().get("") instanceof String) prefs.edit().remove("").commit();
    };

    /** Home, reached behind the splash's check. */
    Activity openHome() {
        ProgramDriver.freshInstall();
        driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 2);
        assertNotNull("home reached: " + driver.failure, home);
        // The rest of the splash's onCreate past the check (ReaderSplashActivity: mainPid = myPid());
        // behindCheck runs only jumpToHomePage, and the reader sends a start without it home.
        ReaderPdfApplication.mainPid = Process.myPid();
        PrefsHelper2.getInstance(home).prefs.edit().remove("").commit();
        PrefsHelper2.getInstance(home).prefs.registerOnSharedPreferenceChangeListener(HIDDEN_KEY_COLLISION);
        return home;
    }

    /** Home behind the check, then the list's open of [file]. */
    OfficeReaderActivity openFromList(File file) {
        Activity home = openHome();
        // HomeFragment's click: FileOpenLauncher.open(activity, path, entity, password, source, route)
        FileOpenLauncher.open(home, file.getPath(), new PdfPreviewEntity(file), "",
                kotlin.collections.i_2.k("MlJ9TWZBL0w=", "kQt29c16"), null);
        Activity top = driver.runFor(2);
        assertTrue("the office reader is reached: " + top + " " + driver.failure, top instanceof OfficeReaderActivity);
        return (OfficeReaderActivity) top;
    }

    /** Another app's VIEW intent: the splash (stopped at its check), then what its onCreate does past the check. */
    OfficeReaderActivity openFromOtherApp(File file) {
        ProgramDriver.freshInstall();
        driver = new ProgramDriver(System.out);
        Intent view = ProgramDriver.viewIntent(file);
        driver.run(view, 1);
        Activity splash = driver.screen(SPLASH);
        assertNotNull("the manifest sends the VIEW intent to the splash", splash);
        driver.failure = null;
        ReaderPdfApplication.mainPid = Process.myPid();
        PrefsHelper2.getInstance(splash).prefs.edit().remove("").commit();
        PrefsHelper2.getInstance(splash).prefs.registerOnSharedPreferenceChangeListener(HIDDEN_KEY_COLLISION);
        // ReaderSplashActivity.onCreate past the check, for a file another app hands over
        int openType = JalraTecLogger.INSTANCE.getOpenType(splash.getIntent());
        FileOpenLauncher.openThirdFile(splash, splash.getIntent(), new ThirdOpenBean(view.getData(), openType),
                JalraTecLogger.INSTANCE.getTypeName(splash, openType), false);
        Activity top = driver.runFor(2);
        assertTrue("the office reader is reached: " + top + " " + driver.failure, top instanceof OfficeReaderActivity);
        return (OfficeReaderActivity) top;
    }

    /** Runs the program until [text] is shown in [activity] (the document is read on a worker thread). */
    List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            driver.runFor(1);
            texts.clear();
            ProgramDriver.collectTexts(activity.getWindow().getDecorView(), texts);
            if (texts.stream().anyMatch(t -> t.contains(text))) return texts;
            Thread.sleep(100);
        }
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
        throw new AssertionError("'" + text + "' not shown; failure " + driver.failure + "; texts " + texts);
    }

    // ---- documents

    static File storage(String name) {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        return new File(dir, name);
    }

    static File zip(String name, String... entries) throws IOException {
        File file = storage(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    static String types(String part, String type) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/" + part + "\" ContentType=\"" + type + "\"/></Types>";
    }

    static String rels(String target) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\""
                + target + "\"/></Relationships>";
    }

    static String[] lines(int count) {
        String[] lines = new String[count];
        for (int i = 0; i < count; i++) lines[i] = "line " + (i + 1);
        return lines;
    }

    /** A workbook: the sheets [names], each with the rows given; shared string 0 is "Apples". */
    static File xlsx(String name, String[] names, String... sheetRows) throws IOException {
        StringBuilder sheets = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            sheets.append("<sheet name=\"").append(names[i]).append("\" sheetId=\"").append(i + 1).append("\" r:id=\"rId").append(i + 1).append("\"/>");
        }
        String ns = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
        List<String> entries = new ArrayList<>(java.util.Arrays.asList(
                "[Content_Types].xml", types("xl/workbook.xml", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml"),
                "_rels/.rels", rels("xl/workbook.xml"),
                "xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook " + ns
                        + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><sheets>" + sheets + "</sheets></workbook>",
                "xl/sharedStrings.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><sst " + ns + " count=\"1\" uniqueCount=\"1\"><si><t>Apples</t></si></sst>"));
        for (int i = 0; i < sheetRows.length; i++) {
            entries.add("xl/worksheets/sheet" + (i + 1) + ".xml");
            entries.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?><worksheet " + ns + "><sheetData>" + sheetRows[i] + "</sheetData></worksheet>");
        }
        return zip(name, entries.toArray(new String[0]));
    }

    /** A slide show of one text box a slide. */
    static File pptx(String name, String... slides) throws IOException {
        List<String> entries = new ArrayList<>(java.util.Arrays.asList(
                "[Content_Types].xml", types("ppt/presentation.xml", "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml"),
                "_rels/.rels", rels("ppt/presentation.xml"),
                "ppt/presentation.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:presentation xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"/>"));
        for (int i = 0; i < slides.length; i++) {
            entries.add("ppt/slides/slide" + (i + 1) + ".xml");
            entries.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:sld xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
                    + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><p:cSld><p:spTree><p:sp><p:txBody><a:p><a:r><a:t>"
                    + slides[i] + "</a:t></a:r></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:sld>");
        }
        return zip(name, entries.toArray(new String[0]));
    }

    static File docx(String name, String... paragraphs) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String p : paragraphs) body.append("<w:p><w:r><w:t>").append(p).append("</w:t></w:r></w:p>");
        return zip(name,
                "[Content_Types].xml", types("word/document.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"),
                "_rels/.rels", rels("word/document.xml"),
                "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + body + "</w:body></w:document>");
    }
}
