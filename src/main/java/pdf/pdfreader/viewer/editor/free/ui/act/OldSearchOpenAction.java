/*
 * Function0 built per search result that reports a tap to analytics and then opens the file. The
 * flag given to the constructor reaches openPdfToImage unchanged as its last argument.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.collections.i_2;
import kotlin.jvm.functions.Function0;
import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

/**
 * Logs the tap, then opens the entity through openPdfToImage. It passes false where the retry
 * action passes true.
 */
public final class OldSearchOpenAction implements Function0 {
    public final ReaderOldSearchActivity activity;
    public final PdfPreviewEntity entity;
    public final boolean flag;

    public OldSearchOpenAction(ReaderOldSearchActivity readerOldSearchActivity, PdfPreviewEntity pdfPreviewEntity, boolean z) {
        this.activity = readerOldSearchActivity;
        this.entity = pdfPreviewEntity;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        ReaderOldSearchActivity readerOldSearchActivity = this.activity;
        String k10 = i_2.k("CmkhZWttAnJl", "o9lM4m2R");
        String k11 = i_2.k("KDIEbT9fMW0TXzBsHWNr", "Nkp5TwIj");
        String str = ReaderOldSearchActivity.EXTRA_MODE;
        // Event value: the screen name, a separator, then the log form of the entity's
        // getOtherStrOne.
        EventLogger.logEventWithValue(readerOldSearchActivity, k10, k11, ReaderOldSearchActivity.getScreenName() + i_2.k("Xw==", "EuadmVKB") + PathUtils.toLogValue(this.entity.getOtherStrOne()), false);
        // Logging runs first, so the event is already recorded if opening throws.
        ReaderOldSearchActivity.openPdfToImage(this.activity, this.entity, false, this.flag);
        // Returns null, not Unit, so callers get nothing back.
        return null;
    }
}
