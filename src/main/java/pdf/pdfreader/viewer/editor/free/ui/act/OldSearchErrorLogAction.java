/*
 * Zero-argument action that logs one analytics event for a search entry, then returns null. The
 * value joins the screen name, a separator and PathUtils.toLogValue of the entity's
 * getOtherStrOne, in that order. Unlike the open and retry actions, it opens nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.collections.i_2;
import kotlin.jvm.functions.Function0;
import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

public final class OldSearchErrorLogAction implements Function0 {
    public final ReaderOldSearchActivity.EntryActionListener owner;
    public final PdfPreviewEntity entity;

    public OldSearchErrorLogAction(ReaderOldSearchActivity.EntryActionListener entryActionListener, PdfPreviewEntity pdfPreviewEntity) {
        this.owner = entryActionListener;
        this.entity = pdfPreviewEntity;
    }

    @Override
    public final Object invoke() {
        // The activity is reached through the listener that owns this action, not held directly.
        ReaderOldSearchActivity readerOldSearchActivity = this.owner.activity;
        String k10 = i_2.k("JGlfZShtA3Jl", "KrB3wly9");
        String k11 = i_2.k("PmkBZTVvKmUrYTdkRmgqbTBfMm9cZQ==", "7Jn5Aql1");
        String str = ReaderOldSearchActivity.EXTRA_MODE;
        // The final false is passed through to logEventWithValue unchanged.
        EventLogger.logEventWithValue(readerOldSearchActivity, k10, k11, ReaderOldSearchActivity.getScreenName() + i_2.k("Xw==", "DytgEhkA") + PathUtils.toLogValue(this.entity.getOtherStrOne()), false);
        return null;
    }
}
