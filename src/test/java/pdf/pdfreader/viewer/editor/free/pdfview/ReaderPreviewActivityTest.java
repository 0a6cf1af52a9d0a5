package pdf.pdfreader.viewer.editor.free.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ads2.FileOpenLauncher;
import app.jalratec.JalraTecLogger;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ReaderPreviewActivityTest {
    static final String SPLASH = "pdf.pdfreader.viewer.editor.free.ReaderSplashActivity";

    /** A PDF in the phone's shared storage. */
    static File pdf(String name, String password, String... pages) throws Exception {
        File made = TestPdfs.make(RuntimeEnvironment.getApplication(), name, password, pages);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        java.nio.file.Files.copy(made.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /**
     * Another app sends a VIEW intent for [file]: the manifest hands it to the splash, whose
     * signature check stops it; behind the check the splash hands the file to the reader as its
     * onCreate does (FileOpenLauncher.openThirdFile with the intent's document).
     */
    static ReaderPreviewActivity openFromAnotherApp(ProgramDriver driver, File file) {
        Intent view = ProgramDriver.viewIntent(file);
        driver.run(view, 1);
        Activity splash = driver.screen(SPLASH);
        assertNotNull("the signature check stops the start", driver.failure);
        driver.failure = null;
        int type = JalraTecLogger.getOpenType(view);
        FileOpenLauncher.openThirdFile(splash, splash.getIntent(), new ThirdOpenBean(view.getData(), type),
                JalraTecLogger.getTypeName(splash, type), false);
        Activity reader = driver.runFor(3);
        assertNull("" + driver.failure, driver.failure);
        return (ReaderPreviewActivity) reader;
    }

    @Test
    public void opensFromAViewIntentShowsPagesAndGoesToAPage() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("three.pdf", null, "One", "Two", "Three"));
        assertEquals(3, reader.readerView.getPageCount());
        assertEquals("3", reader.totalPageTv.getText().toString());
        assertEquals("1", reader.currentPageTv.getText().toString());
        assertNotNull(reader.readerView.getDisplayedView());
        // The page's image is drawn in the background, then shown (the start command draws it so).
        android.view.ViewGroup first = (android.view.ViewGroup) reader.readerView.getDisplayedView();
        waitFor(() -> ((android.widget.ImageView) first.getChildAt(0)).getDrawable() != null);

        // The page number opens the go-to-page dialog; page 3 is asked for.
        reader.pageGotoLayout.performClick();
        driver.runFor(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A page past the last is refused: the dialog stays and says so.
        reader.pageJumpDialog.pageInput.setText("9");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(reader.pageJumpDialog.pageInput.getError());
        assertEquals(0, reader.readerView.getDisplayedViewIndex());
        reader.pageJumpDialog.pageInput.setText("3");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        driver.runFor(1);
        assertEquals(2, reader.readerView.getDisplayedViewIndex());
        assertEquals("3", reader.currentPageTv.getText().toString());
        ProgramDriver.drawScreen(reader);

        // A slow drag down the screen scrolls back to the page before.
        scrollBack(reader.readerView);
        driver.runFor(1);
        assertEquals("2", reader.currentPageTv.getText().toString());

        // Back on page 1 (page 3's view is let go), a markup tool is taken.
        scrollBack(reader.readerView);
        scrollBack(reader.readerView);
        driver.runFor(1);
        assertEquals("1", reader.currentPageTv.getText().toString());
        reader.editButtonContainer.performClick();
        driver.runFor(1);
        reader.editHighlightLayout.performClick();
        assertEquals(View.VISIBLE, reader.editOkLayout.getVisibility());
    }

    @Test
    public void ocrPagePickerShowsThePagesPictures() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        File file = pdf("ocr.pdf", null, "One", "Two", "Three");
        Activity home = driver.startBehindCheck(1, 2);
        // Opened from the home list with its entity, which the OCR action hands on.
        FileOpenLauncher.open(home, file.getPath(), new PdfPreviewEntity(file), "", "home", new ToolsRouteParm("home"));
        ReaderPreviewActivity reader = (ReaderPreviewActivity) driver.runFor(3);
        // The reader's OCR action (OcrClickListener) stops at its network check, whose service name is a
        // hidden string here: the test makes the action's own start call, with the reader's document.
        pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity.Companion.start(
                reader, reader.previewEntity, file.getPath(), reader.pageTag, 0, 1);
        Activity picker = driver.runFor(1);
        assertTrue(picker instanceof pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity);
        android.view.ViewGroup pages = ((pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity) picker).getBinding().pageRecycler;
        // The file is read and each page drawn on the program's worker threads, then laid out.
        pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.waitFor(driver, () -> pages.getChildCount() == 3
                && ((android.widget.ImageView) pages.getChildAt(0).findViewById(pdf.pdfreader.viewer.editor.free.R.id.page_image)).getDrawable() != null);
        assertEquals(3, pages.getChildCount());
        android.widget.ImageView page = pages.getChildAt(0).findViewById(pdf.pdfreader.viewer.editor.free.R.id.page_image);
        assertTrue("the page's picture can be seen and tapped", page.getWidth() > 0 && page.getHeight() > 0);
        assertNotNull("the page is drawn", page.getDrawable());
        page.performClick();
        driver.runFor(1);
        assertNull(driver.failure);
        assertEquals("a tap opens the page big", "Pdf2ImageBigPicPreviewActivity", driver.top().getClass().getSimpleName());
    }

    /** A slow finger drag down the pages, from near the top to near the bottom of the screen. */
    static void scrollBack(View pages) {
        long t = android.os.SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 150; y <= 800; y += 50) {
            pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 300, 800, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-night-xhdpi")
    public void nightModeShowsThePagesInverted() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("night.pdf", null, "Dark"));
        android.widget.ImageView page = (android.widget.ImageView) ((android.view.ViewGroup) reader.readerView.getDisplayedView()).getChildAt(0);
        assertNotNull(page.getColorFilter());
    }

    /** Runs the main looper until [condition] holds, while background work goes on. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void opensAFileOfTheHomeList() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        File file = pdf("listed.pdf", null, "One", "Two");
        Activity home = driver.startBehindCheck(1, 2);
        // Settings (the bottom bar's last page): keep the screen on.
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        android.widget.CompoundButton keepOn = home.findViewById(R.id.setting_keep_screen_on);
        keepOn.performClick();
        assertTrue(keepOn.isChecked());
        // The list's click (HomeFragment.openPdfWithRoute) opens the file with its entity.
        FileOpenLauncher.open(home, file.getPath(), new PdfPreviewEntity(file), "", "home", new ToolsRouteParm("home"));
        ReaderPreviewActivity reader = (ReaderPreviewActivity) driver.runFor(3);
        assertEquals(2, reader.readerView.getPageCount());
        assertEquals("listed.pdf", reader.fileNameTv.getText().toString());
        assertNotNull(reader.readerView.getDisplayedView());
        assertTrue("the reader keeps the screen on, as Settings asked",
                (reader.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void aLockedFileOpensOnlyWithItsPassword() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("locked.pdf", "secret", "Hidden"));
        assertTrue(reader.passwordDialog.isShowing());
        assertNull(reader.readerView);

        reader.passwordDialog.passwordEditText.setText("wrong");
        reader.passwordDialog.findViewById(R.id.confirm_password_ok).performClick();
        driver.runFor(1);
        assertTrue(reader.passwordDialog.isShowing());
        assertEquals(View.VISIBLE, reader.passwordDialog.findViewById(R.id.confirm_password_error).getVisibility());
        assertNull(reader.readerView);

        reader.passwordDialog.passwordEditText.setText("secret");
        reader.passwordDialog.findViewById(R.id.confirm_password_ok).performClick();
        driver.runFor(1);
        assertTrue(!reader.passwordDialog.isShowing());
        assertEquals(1, reader.readerView.getPageCount());
    }

    @Test
    public void searchMovesToTheMatchAndSaysWhenNothingIsFound() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("find.pdf", null, "Alpha", "Beta", "Gamma", "Gamma again"));
        reader.searchIv.performClick();
        driver.runFor(1);
        assertEquals(View.VISIBLE, reader.searchEditText.getVisibility());

        reader.searchEditText.setText("gamma");
        reader.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.SearchResult.current != null);
        assertEquals(2, search.SearchResult.current.pageNumber);
        assertEquals(2, reader.readerView.getDisplayedViewIndex());
        assertEquals("3", reader.currentPageTv.getText().toString());
        // The next arrow goes on to the next page's match, the back arrow back to the first.
        reader.searchForwardIv.performClick();
        waitFor(() -> search.SearchResult.current.pageNumber == 3);
        assertEquals(3, reader.readerView.getDisplayedViewIndex());
        reader.searchBackIv.performClick();
        waitFor(() -> search.SearchResult.current.pageNumber == 2);
        assertEquals(2, reader.readerView.getDisplayedViewIndex());

        reader.searchEditText.setText("delta");
        reader.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> reader.findViewById(R.id.searchEmptyTv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewModeGoesRoundDownAndAcross() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("modes.pdf", null, "1", "2", "3"));
        try {
            reader.viewModeIv.performClick();
            assertTrue(lib.zj.pdfeditor.ReaderView.isVertical);
            assertTrue(!lib.zj.pdfeditor.ReaderView.isContinuous);
            driver.runFor(1);
            reader.viewModeIv.performClick();
            assertTrue(!lib.zj.pdfeditor.ReaderView.isVertical);
            assertTrue(lib.zj.pdfeditor.ReaderView.isContinuous);
        } finally {
            PreviewToolbarClickListener.applyViewMode(0);
        }
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void highlightAndInkAreSavedIntoTheFile() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        File file = pdf("marks.pdf", null, "Mark this text", "Two");
        ReaderPreviewActivity reader = openFromAnotherApp(driver, file);
        reader.editButtonContainer.performClick();
        driver.runFor(1);
        assertEquals(View.VISIBLE, reader.editBottomBar.getVisibility());

        // Highlight: the tool, a drag across the first line, then done.
        reader.editHighlightLayout.performClick();
        float perPoint = reader.readerView.getWidth() / 595.3f;
        drag(reader.readerView, 60 * perPoint, 66 * perPoint, 400 * perPoint, 66 * perPoint);
        reader.editOkLayout.performClick();
        // Ink: the tool, a stroke, then done; the ink is written in the background.
        reader.editDrawLayout.performClick();
        drag(reader.readerView, 40, 150, 120, 200);
        reader.editOkLayout.performClick();
        waitFor(() -> draw.InkHistory.pathMap.isEmpty());
        assertTrue(reader.pdfHasChanged);

        // Back from the annotation bar, then back again asks to save; saving writes the file.
        reader.onBackPressed();
        reader.onBackPressed();
        driver.runFor(1);
        reader.saveDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(reader::isFinishing);
        try (com.tom_roush.pdfbox.pdmodel.PDDocument saved = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            java.util.List<String> kinds = new java.util.ArrayList<>();
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a : saved.getPage(0).getAnnotations()) {
                kinds.add(a.getSubtype());
            }
            assertEquals(java.util.Arrays.asList("Highlight", "Ink"), kinds);
        }
    }

    @Test
    public void aFileThatIsNoPdfShowsTheErrorAndClosesTheScreen() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        File file = new File(Environment.getExternalStorageDirectory(), "broken.pdf");
        java.nio.file.Files.write(file.toPath(), "not a document".getBytes());
        ReaderPreviewActivity reader = openFromAnotherApp(driver, file);
        assertNull(reader.core);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        driver.runFor(1);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aOnePageFileHasNoPageNumbersAndBackLeadsHome() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("sent.pdf", null, "Only page"));
        assertTrue(reader.isFromThird());
        assertEquals(1, reader.readerView.getPageCount());
        assertEquals(View.GONE, reader.currentPageTv.getVisibility());
        assertEquals(View.GONE, reader.viewModeIv.getVisibility());
        // Back from a file another app sent goes on to the home screen.
        reader.onBackPressed();
        Activity next = driver.runFor(2);
        assertTrue(reader.isFinishing());
        assertEquals("pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity", next.getClass().getName());
    }

    @Test
    public void inkIsTakenBackPutBackAndErased() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("ink.pdf", null, "Ink"));
        reader.editButtonContainer.performClick();
        reader.editDrawLayout.performClick();
        drag(reader.readerView, 40, 150, 120, 200);
        drag(reader.readerView, 60, 250, 140, 300);
        assertEquals(2, draw.InkHistory.getPaths(0).size());
        assertTrue(reader.undoIv.isEnabled());
        assertTrue(!reader.redoIv.isEnabled());

        reader.undoIv.performClick();
        assertEquals(1, draw.InkHistory.getPaths(0).size());
        assertTrue(reader.redoIv.isEnabled());
        reader.redoIv.performClick();
        assertEquals(2, draw.InkHistory.getPaths(0).size());
        assertTrue(!reader.redoIv.isEnabled());

        // The eraser takes away the stroke it goes over.
        reader.findViewById(R.id.xp).performClick();
        drag(reader.readerView, 60, 250, 140, 300);
        assertEquals(1, draw.InkHistory.getPaths(0).size());
        reader.findViewById(R.id.paint).performClick();

        // Leaving the tool drops the ink that was not saved.
        reader.onBackPressed();
        assertTrue(draw.InkHistory.pathMap.isEmpty());
    }

    @Test
    public void selectedTextIsCopied() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("copy.pdf", null, "Copy these words"));
        reader.editButtonContainer.performClick();
        driver.runFor(1);
        reader.editCopyLayout.performClick();
        float perPoint = reader.readerView.getWidth() / 595.3f;
        drag(reader.readerView, 60 * perPoint, 66 * perPoint, 500 * perPoint, 66 * perPoint);
        reader.editOkLayout.performClick();
        android.content.ClipboardManager clipboard = reader.getSystemService(android.content.ClipboardManager.class);
        assertEquals("Copy these words", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
    }

    @Test
    public void moreShowsTheFileInfoAndShareSendsTheFile() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        File file = pdf("info.pdf", null, "One", "Two");
        ReaderPreviewActivity reader = openFromAnotherApp(driver, file);
        reader.findViewById(R.id.moreIv).performClick();
        driver.runFor(1);
        android.widget.ListView items = findList(reader.optionsDialog.getWindow().getDecorView());
        items.performItemClick(null, dialog.OptionsDialog.FILE_INFO, 0);
        driver.runFor(1);
        assertTrue(reader.fileInfoDialog.isShowing());
        String info = ((android.widget.TextView) reader.fileInfoDialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(info, info.contains("info.pdf") && info.contains("2"));
        reader.fileInfoDialog.dismiss();

        reader.findViewById(R.id.shareIv).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = reader.getContentResolver().openInputStream(stream)) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    /**
     * A document sent from another app is copied into the documents folder (as the splash's
     * parser does, copyUriToTempFile, through PdfFileHelper.copyStream): a read error in the
     * middle of the copy reaches the copy's caller, which then hands on no copy.
     */
    @Test
    public void aCopyThatBreaksOffMidwayIsNoCopy() throws Exception {
        java.io.InputStream breaksOff = new java.io.SequenceInputStream(new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()),
                new java.io.InputStream() {
                    @Override
                    public int read() throws java.io.IOException {
                        throw new java.io.IOException("the connection broke");
                    }
                });
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.pdf");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
            org.junit.Assert.assertThrows(java.io.IOException.class,
                    () -> pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper.copyStream(null, breaksOff, out));
        }
    }

    /**
     * A sent document that cannot be read yet: the failed copy leaves no empty file in the
     * documents folder, which a later copy of the document would hand on as the copy.
     */
    @Test
    public void aCopyThatCouldNotReadItsDocumentLeavesNoFileBehind() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.net.Uri sent = android.net.Uri.fromFile(new File(app.getCacheDir(), "later.pdf"));
        File documents = pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper.getDocumentsDir(app);
        assertNull(pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper.copyUriToFileCached(app, sent, "later.pdf", documents));
        assertTrue("no copy is left behind", !new File(documents, "later.pdf").exists());
    }

    static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
