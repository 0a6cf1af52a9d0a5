package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.stored;
import static pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.waitFor;
import static pdf.pdfreader.viewer.editor.free.ui.act.SplitToolTest.chooseFromTools;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.ReaderUtils;
import app.crypto.PdfTitleResolver;
import app.dialogs2.SecurityDialog;
import app.telnonix.PasswordChecker;
import app.telnonix.PasswordPresenter;
import app.ui.ApplyPasswordTask;
import app.ui.ConfirmClickListener;
import app.ui.PasswordDialog;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import questions.CounterHolder;
import ui.FadingPopup;

/** The Tools tab's Lock PDF and Unlock PDF: the chosen file gets or loses its password through the password dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PasswordToolTest {
    /** The chooser's password dialog, once the file check behind the row's tap has shown it. */
    static PasswordDialog dialogOf(ProgramDriver driver, PDFChooseActivity chooser) throws InterruptedException {
        waitFor(driver, () -> chooser.getOptionDialog() != null && chooser.getOptionDialog().isShowing());
        return chooser.getOptionDialog();
    }

    static void assertOpensOnlyWith(File file, String password, int pages) throws Exception {
        try (PDDocument ignored = PDDocument.load(file)) {
            fail("the file opens without its password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument doc = PDDocument.load(file, password)) {
            assertEquals(pages, doc.getNumberOfPages());
        }
    }

    /** Tools tab -> Lock PDF -> [file] locked with [password]; the chooser, showing its result. */
    static PDFChooseActivity lock(ProgramDriver driver, File file, String password) throws InterruptedException {
        PDFChooseActivity chooser = (PDFChooseActivity) chooseFromTools(driver, R.id.lock_pdf_tv, stored(file, 1));
        PasswordDialog dialog = dialogOf(driver, chooser);
        assertFalse("the lock dialog asks for a new password", dialog.isSetMode);
        // The dialog's input filter drops what is typed (its pattern is one of the hidden strings):
        // the test begins behind it, with the step the confirm button runs on the password typed.
        AppExecutors.getInstance().backgroundExecutor.execute(new ApplyPasswordTask(new ConfirmClickListener(dialog), dialog.confirmButton, password));
        waitFor(driver, () -> chooser.getHasResult());
        return chooser;
    }

    @Test
    public void lockSetsThePasswordTheFileThenNeeds() throws Exception {
        File file = TestPdfs.make(RuntimeEnvironment.getApplication(), "open.pdf", null, "P1", "P2");
        ProgramDriver.freshInstall();
        lock(new ProgramDriver(System.out), file, "s3cret");
        assertOpensOnlyWith(file, "s3cret", 2);
    }

    @Test
    public void theSecuritySetupOfferedAfterALockKeepsThePasswordAndAnswer() throws Exception {
        File file = TestPdfs.make(RuntimeEnvironment.getApplication(), "open.pdf", null, "P1");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        PDFChooseActivity chooser = lock(driver, file, "s3cret");
        SecurityDialog offer = chooser.getUpgradeDialog2();
        assertTrue("no security question yet: its setup is offered", offer != null && offer.isShowing());
        // The offer shows its two labelled actions, each with a size to tap.
        driver.runFor(1);
        List<String> offered = new ArrayList<>();
        ProgramDriver.collectTexts(offer.getWindow().getDecorView(), offered);
        assertTrue(offered.toString(), offered.contains(chooser.getString(R.string.ok)) && offered.contains(chooser.getString(R.string.later)));
        assertTrue(offer.findViewById(R.id.name2).getWidth() > 0 && offer.findViewById(R.id.body1).getWidth() > 0);
        offer.findViewById(R.id.name2).performClick();
        SecurityCreateActivity setup = (SecurityCreateActivity) driver.runFor(1);
        setup.getBinding().doneView.performClick();
        assertFalse("no password: nothing is kept", SecurityData.getInstance(setup).isSetUp());
        setup.getBinding().etPassword.setText("s3cret");
        setup.getBinding().etAnswer.setText("blue");
        setup.getBinding().doneView.performClick();
        SecurityData kept = SecurityData.getInstance(setup);
        assertTrue(kept.isSetUp());
        assertEquals("s3cret", PdfTitleResolver.decrypt(setup, kept.getEncryptedPassword()));
        assertEquals("blue", PdfTitleResolver.decrypt(setup, kept.getEncryptedAnswer()));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void unlockRefusesAWrongPasswordAndRemovesTheRightOne() throws Exception {
        File file = TestPdfs.make(RuntimeEnvironment.getApplication(), "locked.pdf", "1234", "P1", "P2", "P3");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        PDFChooseActivity chooser = (PDFChooseActivity) chooseFromTools(driver, R.id.unlock_pdf_tv, stored(file, 1));
        PasswordDialog dialog = dialogOf(driver, chooser);
        assertTrue("the unlock dialog asks for the file's password", dialog.isSetMode);
        // It shows its title, its labelled buttons and the remove link, each with a size to tap.
        driver.runFor(1);
        List<String> shown = new ArrayList<>();
        ProgramDriver.collectTexts(dialog.getWindow().getDecorView(), shown);
        for (int text : new int[]{R.string.set_password, R.string.cancel, R.string.confirm, R.string.apdfr_module_security_title_forget_password}) {
            assertTrue(chooser.getString(text) + " in " + shown, shown.contains(chooser.getString(text)));
        }
        assertTrue(dialog.confirmButton.getWidth() > 0 && dialog.cancelButton.getWidth() > 0 && dialog.removePasswordLink.getWidth() > 0);

        dialog.passwordInput.setText("4321");
        dialog.confirmButton.performClick();
        waitFor(driver, () -> !dialog.isShowing());
        assertFalse(chooser.getHasResult());
        assertOpensOnlyWith(file, "1234", 3);

        driver.runFor(1);
        chooser.onItemAction(0, stored(file, 1));
        PasswordDialog second = dialogOf(driver, chooser);
        second.passwordInput.setText("1234");
        second.confirmButton.performClick();
        waitFor(driver, () -> chooser.getHasResult());
        try (PDDocument doc = PDDocument.load(file)) {
            assertFalse(doc.isEncrypted());
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void aLockedFileIsSplitFromTheCopyItsPasswordDecrypts() throws Exception {
        File file = TestPdfs.make(RuntimeEnvironment.getApplication(), "locked.pdf", "1234", "P1", "P2", "P3");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        chooseFromTools(driver, R.id.split_pdf_tv, stored(file, 1));
        waitFor(driver, () -> ShadowDialog.getLatestDialog() instanceof FadingPopup && ShadowDialog.getLatestDialog().isShowing());
        FadingPopup prompt = (FadingPopup) ShadowDialog.getLatestDialog();
        prompt.getPasswordInput().setText("4321");
        prompt.getConfirmButton().performClick();
        assertEquals("a wrong password is refused", View.VISIBLE, prompt.getErrorView().getVisibility());
        prompt.getPasswordInput().setText("1234");
        prompt.getConfirmButton().performClick();
        waitFor(driver, () -> driver.top() instanceof ReaderSplitPdfActivity && ((ReaderSplitPdfActivity) driver.top()).getPageCount() == 3);
        File copy = new File(((ReaderSplitPdfActivity) driver.top()).getPdfList().get(0).getPath());
        try (PDDocument doc = PDDocument.load(copy)) {
            assertFalse(doc.isEncrypted());
        }
        assertOpensOnlyWith(file, "1234", 3);
    }

    @Test
    public void eachLockedFileOfABatchIsCopiedOnce() throws Exception {
        File a = TestPdfs.make(RuntimeEnvironment.getApplication(), "a.pdf", "1234", "A1");
        File b = TestPdfs.make(RuntimeEnvironment.getApplication(), "b.pdf", "5678", "B1", "B2");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(1, 2);
        List<DecryptContainer> copies = new ArrayList<>();
        PasswordPresenter presenter = new PasswordPresenter(home, Arrays.asList(stored(a, 1), stored(b, 2)), copies::addAll);
        presenter.startDecrypt();
        for (String password : new String[]{"1234", "5678"}) {
            presenter.getDialog().getPasswordInput().setText(password);
            presenter.getDialog().getConfirmButton().performClick();
        }
        // The main thread is busy for longer than the copier's 50 ms rounds before it hears of a copy.
        Thread.sleep(1000);
        waitFor(driver, () -> !copies.isEmpty());
        assertEquals(2, copies.size());
        assertEquals(a.getPath(), copies.get(0).getPdfPreviewEntity().getPath());
        assertEquals(b.getPath(), copies.get(1).getPdfPreviewEntity().getPath());
        try (PDDocument doc = PDDocument.load(new File(copies.get(1).getNewPath()))) {
            assertEquals(2, doc.getNumberOfPages());
        }
    }

    @Test
    public void theCheckerAsksForAPasswordItWasNotGivenAndHandsOnTheCopy() throws Exception {
        File a = TestPdfs.make(RuntimeEnvironment.getApplication(), "a.pdf", "1234", "A1");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(1, 2);
        List<DecryptContainer> copies = new ArrayList<>();
        new PasswordChecker(home, new ArrayList<>(Arrays.asList(stored(a, 1))), copies::addAll).checkPasswords(new ArrayList<>());
        waitFor(driver, () -> ShadowDialog.getLatestDialog() instanceof FadingPopup && ShadowDialog.getLatestDialog().isShowing());
        FadingPopup prompt = (FadingPopup) ShadowDialog.getLatestDialog();
        prompt.getPasswordInput().setText("1234");
        prompt.getConfirmButton().performClick();
        Thread.sleep(1000);
        waitFor(driver, () -> !copies.isEmpty());
        assertEquals(a.getPath(), copies.get(0).getPdfPreviewEntity().getPath());
    }

    @Test
    public void theUnlockDialogsRemoveLinkTakesTheKeptPasswordAndRemovesTheFilesOwn() throws Exception {
        File file = TestPdfs.make(RuntimeEnvironment.getApplication(), "locked.pdf", "1234", "P1", "P2");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        // The security question set up before, with the password the user keeps (as SecurityCreateActivity saves it).
        SecurityData kept = SecurityData.getInstance(RuntimeEnvironment.getApplication());
        kept.setSetUp(true);
        kept.setEncryptedPassword(PdfTitleResolver.encrypt(RuntimeEnvironment.getApplication(), "s3cret"));
        kept.setEncryptedAnswer(PdfTitleResolver.encrypt(RuntimeEnvironment.getApplication(), "blue"));
        kept.save(RuntimeEnvironment.getApplication());

        PDFChooseActivity chooser = (PDFChooseActivity) chooseFromTools(driver, R.id.unlock_pdf_tv, stored(file, 1));
        PasswordDialog dialog = dialogOf(driver, chooser);
        dialog.removePasswordLink.performClick();
        waitFor(driver, () -> driver.top() instanceof SecurityResetPswActivity);
        SecurityResetPswActivity reset = (SecurityResetPswActivity) driver.top();
        assertTrue("the remove link opens the reset in its removal mode", reset.isSetupMode());
        // Its launcher puts the file and the mode under one hidden key ("" here): the mode overwrites
        // the file. The test begins past those lines with the file the launcher was given, and with
        // the file's password as the program remembers a file it locked (PdfItem.title in the
        // entity's JSON, whose keys are hidden too); and past the password field's input filter
        // (its pattern is hidden, so it drops what is typed).
        reset.setPdfEntity(dialog.preview);
        reset.setPdfInfo(ReaderUtils.toPdfItem(dialog.preview));
        reset.getPdfInfo().setTitle("1234");
        reset.getBinding().passwordEdit.setFilters(new InputFilter[0]);

        reset.getBinding().passwordEdit.setText("wrong");
        reset.getBinding().questionContainer.performClick();
        assertEquals("a wrong kept password is refused", View.VISIBLE, reset.getBinding().errorText.getVisibility());
        assertEquals(View.VISIBLE, reset.getBinding().answerHintText.getVisibility());
        assertEquals("the hint is the question, not the kept answer", reset.getString(R.string.security_answer_is, CounterHolder.getQuestionText(reset, 100)), reset.getBinding().answerHintText.getText().toString());
        assertOpensOnlyWith(file, "1234", 2);

        driver.runFor(1); // the field's button takes one tap in a short while (ViewClickListener)
        reset.getBinding().passwordEdit.setText("s3cret");
        reset.getBinding().questionContainer.performClick();
        waitFor(driver, reset::isFinishing);
        try (PDDocument doc = PDDocument.load(file)) {
            assertFalse(doc.isEncrypted());
            assertEquals(2, doc.getNumberOfPages());
        }
        chooser.finish();
        driver.runFor(1);
    }
}
