package pdf.pdfreader.viewer.editor.free.feature.translate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
}
