/*
 * Handles a click on a preview menu sheet item in one of two ways picked by action. It hands the
 * chosen task to the activity of the sheet's actionListener through performAction. The sheet is
 * cancelled afterwards even when there is no listener.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.ads2.AnalyticsLogger;
import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.callbacks2.AiFrag2;
import app.preview.listeners.PreviewCallback;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class AiAssistantClickListener
extends ViewClickListener {

    /**
     * 0 queues an AiFrag2 task; any other value marks the AI assistant guide flag false, logs an
     * event describing the entity, and queues an AiAssistantTask.
     */
    public final int action;
    public final PreviewMenuSheet dialog;

    @Override
    public final void onViewClick(View view) {
        PreviewCallback previewCallback;
        PreviewMenuSheet previewMenuSheet = this.dialog;
        int n = this.action;
        if (n != 0) {
            // The listener is checked before the preference is written or the event logged, so
            // nothing is recorded when no listener is set.
            if (previewMenuSheet.actionListener != null) {
                // Because this write sits inside the listener check, a click with no listener
                // leaves the guide flag untouched.
                PrefsHelper.putBoolean(previewMenuSheet.getContext(), "preview_ai_assistant_guide_show_in_162", false);
                Context context = previewMenuSheet.getContext();
                PdfPreviewEntity pdfPreviewEntity = previewMenuSheet.previewEntity;
                AnalyticsLogger.logEvent(context, i_2.k("LmkIdwdtN3Jl", "ebIjPp6S"),
                        i_2.k("LmkIdzVvKmUrYTpfF2wsY2s=", "5qqsj55M"), AnalyticsLogger.describeEntity(pdfPreviewEntity));
                previewCallback = previewMenuSheet.actionListener;
                AiAssistantTask aiAssistantTask = new AiAssistantTask(previewCallback, 10);
                previewCallback.activity.performAction(aiAssistantTask);
            }
        } else {
            previewCallback = previewMenuSheet.actionListener;
            if (previewCallback != null) {
                AiFrag2 aiFrag2 = new AiFrag2(previewCallback, 7);
                previewCallback.activity.performAction(aiFrag2);
            }
        }
        previewMenuSheet.cancel();
    }

    public AiAssistantClickListener(PreviewMenuSheet previewMenuSheet, int n) {
        this.action = n;
        this.dialog = previewMenuSheet;
    }
}
