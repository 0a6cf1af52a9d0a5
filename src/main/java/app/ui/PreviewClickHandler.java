/*
 * Dispatches a tap by kind to one of four targets. Kind 0 dismisses a FileRenameDialog. Kind 1
 * clears the watermark red dot and opens the watermark tool through a MoreMenuDialog's preview
 * activity. Kind 2 logs an event and hides the reader's toolbar, and any other kind forwards the
 * tap to an AIHistoryGuideView's own listener. The target must match its kind, since each branch
 * casts it.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;

import analytics.StringKeys;
import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import app.preview.listeners.PreviewCallback;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIHistoryGuideView;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class PreviewClickHandler extends ViewClickListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public PreviewClickHandler(KeyEvent.Callback target, int i) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onViewClick(View view) {
        switch (this.kind) {
            case 0:
                ((FileRenameDialog) this.target).dismiss();
                return;
            case 1: {
                MoreMenuDialog dialog = (MoreMenuDialog) this.target;
                Context context = dialog.getContext();
                // The flag is cleared before anything else, so the dot stays off even when no
                // action listener is attached.
                PrefsHelper.setRedDotShown(context, "watermark_pdf_red_dot_show_in_196", false);
                PreviewCallback actionListener = dialog.actionListener;
                if (actionListener != null) {
                    ReaderPreviewActivity activity = actionListener.activity;
                    ExecutorService executorService = ReaderPreviewActivity.executor;
                    activity.prepareWatermarkTool();
                    ReaderPreviewActivity.openWatermarkTool(activity, 303);
                }
                // The menu is cancelled in every case, including when there is no action listener.
                dialog.cancel();
                return;
            }
            case 2: {
                ReaderPreviewActivity readerPreviewActivity = (ReaderPreviewActivity) this.target;
                EventLogger.logEventFull(readerPreviewActivity, kotlin.collections.i_2.k("ImlVdw==", "Z4uXjXPh"), kotlin.collections.i_2.k("ImlVdwpjA24XZRdiMW4bZSZfVmwNc2U=", "LbURePLY"), StringKeys.secondKey, false);
                ExecutorService executorService2 = ReaderPreviewActivity.executor;
                readerPreviewActivity.setToolbarVisible(false);
                return;
            }
            default:
                ViewClickListener viewClickListener = ((AIHistoryGuideView) this.target).listener;
                if (viewClickListener != null) {
                    // The original view is passed through unchanged; if the guide view has no
                    // listener, the tap does nothing.
                    viewClickListener.onViewClick(view);
                }
                return;
        }
    }
}
