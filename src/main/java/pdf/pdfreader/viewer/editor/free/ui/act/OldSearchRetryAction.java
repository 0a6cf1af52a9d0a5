/*
 * Function0 built per search result that records a tap event and then reopens the file. The
 * constructor's flag reaches openPdfToImage unchanged as its last argument.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.collections.i_2;
import kotlin.jvm.functions.Function0;
import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

/**
 * Logs the tap, then opens the entity through openPdfToImage with true, where the open action
 * passes false.
 */
public final class OldSearchRetryAction implements Function0 {
    public final ReaderOldSearchActivity activity;
    public final PdfPreviewEntity entity;
    public final boolean flag;

    public OldSearchRetryAction(ReaderOldSearchActivity readerOldSearchActivity, PdfPreviewEntity pdfPreviewEntity, boolean z) {
        this.activity = readerOldSearchActivity;
        this.entity = pdfPreviewEntity;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        ReaderOldSearchActivity readerOldSearchActivity = this.activity;
        String k10 = i_2.k("MmlcZQptA3Jl", "Dxw3Ffv4");
        String k11 = i_2.k("AjImbV9fAG9ZZzhjXmlVaw==", "m7rO8lTl");
        String str = ReaderOldSearchActivity.EXTRA_MODE;
        // Event value: the screen name, a separator, then the log form of the entity's
        // getOtherStrOne.
        EventLogger.logEventWithValue(readerOldSearchActivity, k10, k11, ReaderOldSearchActivity.getScreenName() + i_2.k("Xw==", "v14HsXWE") + PathUtils.toLogValue(this.entity.getOtherStrOne()), false);

        // Runs after logging, so the event is recorded even if opening throws.
        ReaderOldSearchActivity.openPdfToImage(this.activity, this.entity, true, this.flag);
        // Returns null, not Unit.
        return null;
    }
}
