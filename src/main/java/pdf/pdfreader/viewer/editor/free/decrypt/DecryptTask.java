/*
 * Second stage of encryption or decryption, run on a background executor after
 * ReaderPDFCore.createPdf has written the processed copy to the helper's outputFile. It copies
 * that file over inputFile, clears the PDF cache folder and reopens the result to read its
 * password state. It then posts a ResultNotifier with the outcome to the helper's main-looper
 * handler. Any exception goes to the helper's onError instead.
 */
package pdf.pdfreader.viewer.editor.free.decrypt;

import app.ads2.Logger2;
import fileio.FileUtils;

import kotlin.collections.i_2;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class DecryptTask implements Runnable {
    /**
     * Source of the shared inputFile, outputFile and mainHandler, which must still hold the values
     * prepareOutputFile set for this run.
     */
    public final ReaderEncryptionAndDecryptionHelper helper;
    public final boolean encrypt;
    public final String password;
    public final PdfPreviewEntity entity;


    public DecryptTask(ReaderEncryptionAndDecryptionHelper readerEncryptionAndDecryptionHelper, boolean encrypt, String password, PdfPreviewEntity pdfPreviewEntity) {
        this.helper = readerEncryptionAndDecryptionHelper;
        this.encrypt = encrypt;
        this.password = password;
        this.entity = pdfPreviewEntity;
    }

    @Override
    public final void run() {
        ReaderEncryptionAndDecryptionHelper readerEncryptionAndDecryptionHelper = this.helper;
        try {
            System.currentTimeMillis();
            Logger2.info(i_2.k("", ""));
            i_2.k("", "");
            i_2.k("", "");
            // Overwrite the source file with the processed copy
            FileUtils.copyFile(readerEncryptionAndDecryptionHelper.outputFile, readerEncryptionAndDecryptionHelper.inputFile, true);
            Logger2.info(i_2.k("", ""));
            i_2.k("", "");
            i_2.k("", "");
            System.currentTimeMillis();
            PdfFileHelper.clearCacheDir();
            // A fresh core opened on the overwritten file checks what is actually on disk. The
            // core is destroyed as soon as the flag has been read.
            ReaderPDFCore checker = new ReaderPDFCore(ReaderPdfApplication.getInstance(), readerEncryptionAndDecryptionHelper.inputFile.getAbsolutePath());
            boolean needsPassword = checker.needsPassword();
            checker.onDestroy();
            // Only an encryption that left the file without a password counts as failed
            boolean failed = (needsPassword && this.encrypt) != this.encrypt;
            readerEncryptionAndDecryptionHelper.mainHandler.post(new ResultNotifier(this, failed));
        } catch (Exception e) {
            Logger2.error(i_2.k("", ""), e);
            readerEncryptionAndDecryptionHelper.onError(e);
        }
    }
}
