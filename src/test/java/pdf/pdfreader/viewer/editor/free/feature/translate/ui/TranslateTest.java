package pdf.pdfreader.viewer.editor.free.feature.translate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.LoadState;
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateDownloadErrorCode;
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository;
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog;

/** Translating a PDF: the language sheet, the translate screen with the chosen language, its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class TranslateTest {
    @Before
    @After
    public void freshInstall() {
        ProgramDriver.freshInstall();
    }

    @Test
    public void aPdfAndAChosenLanguageOpenTheTranslationWhoseStepsShow() throws Exception {
        File made = TestPdfs.make(RuntimeEnvironment.getApplication(), "letter.pdf", null, "Dear reader, this is the first page.");
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/letter.pdf");
        pdf.getParentFile().mkdirs();
        assertTrue(made.renameTo(pdf));

        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 3);
        assertNull(String.valueOf(driver.failure), driver.failure);

        // The language sheet, as the PDF tools show it once the file is open (BaseOperatePDFActivity).
        TranslatePDFSetLanguageBottomSheetDialog sheet = new TranslatePDFSetLanguageBottomSheetDialog(home, new PdfPreviewEntity(pdf), "", 1, null);
        sheet.show();
        driver.runFor(1);
        ListView list = sheet.findViewById(R.id.translate_language_list);
        String language = (String) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        sheet.findViewById(R.id.translate_language_confirm).performClick();
        Activity top = driver.runFor(2);
        assertTrue(top.getClass().getName(), top instanceof TranslatePDFFileActivity);
        TranslatePDFFileActivity translate = (TranslatePDFFileActivity) top;
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertEquals(pdf.getPath(), translate.getPreviewEntity().getValue().getPath());
        assertEquals(language, translate.getSelectedLanguage());
        assertEquals(View.GONE, translate.getBinding().listContainer.getVisibility());

        // Translate: the task starts and its step rows show. (It goes no further here: its first step
        // reads the upload record through TranslateDaoImpl, whose SQL is hidden.)
        translate.getBinding().footerView.performClick();
        driver.runFor(3);
        assertTrue(translate.getProgress());
        assertEquals(View.VISIBLE, translate.getBinding().listContainer.getVisibility());
        assertTrue(translate.getBinding().itemOne.root.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theResultScreenShowsAFailedDownloadOfTheTranslation() throws Exception {
        File pdf = TestPdfs.make(RuntimeEnvironment.getApplication(), "letter.pdf", null, "Dear reader, this is the first page.");
        ProgramDriver driver = new ProgramDriver(System.out);
        TranslatePDFResultActivity result = openResult(driver, pdf);

        // The translated pages' download fails on the server's side: the screen says so.
        TranslateTasksRepository.INSTANCE.getLoadStateFlow().tryEmit(new LoadState.Err(TranslateDownloadErrorCode.RequestError));
        driver.runFor(1);
        assertNotNull("the failure reaches the screen", result.getRequestErrorDialog());
        assertTrue(result.getRequestErrorDialog().isShowing());
    }

    @Test
    public void theResultCardSlidesUpOnTheOpenScreen() throws Exception {
        File pdf = TestPdfs.make(RuntimeEnvironment.getApplication(), "letter.pdf", null, "Dear reader, this is the first page.");
        ProgramDriver driver = new ProgramDriver(System.out);
        TranslatePDFResultActivity result = openResult(driver, pdf);

        // The translation is saved while the screen is open: its card comes up into view.
        TranslatePDFResultActivity.Companion.showResult(result, new PdfPreviewEntity(pdf));
        driver.runFor(1);
        assertNull(String.valueOf(driver.failure), driver.failure);
        View card = result.getResultBinding().getContainer();
        assertTrue("the card is laid out", card.getHeight() > 0);
        assertEquals(0f, card.getTranslationY(), 0f);
    }

    /** The result screen of a one-page translation of [pdf], as the translate screen opens it. */
    private static TranslatePDFResultActivity openResult(ProgramDriver driver, File pdf) throws Exception {
        S3FileUploadInfo info = new S3FileUploadInfo();
        info.setPath(pdf.getPath());
        info.setCachePath(pdf.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslatePDFResultActivity.class);
        intent.putExtra(TranslatePDFResultActivity.KEY_INFO, info);
        intent.putExtra(TranslatePDFResultActivity.KEY_PAGE_COUNT, 1);
        TranslatePDFResultActivity result = (TranslatePDFResultActivity) driver.run(intent, 1);
        assertNull(String.valueOf(driver.failure), driver.failure);
        return result;
    }
}
