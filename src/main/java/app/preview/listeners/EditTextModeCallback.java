/*
 * Reacts to a finished result by logging an event and switching the reader activity into text-edit
 * mode with empty edit fields and a refreshed toolbar. It then posts a runnable on the activity's
 * main handler that, after delayMillis, passes a tap at the stored point to the page task. The
 * mode switch happens at once. The tap is deferred and is dropped if the activity has finished by
 * then.
 */
package app.preview.listeners;

import android.graphics.PointF;

import java.util.concurrent.ExecutorService;

import app.callbacks.ResultCallback;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.PageView$a$e;

import pdf.pdfreader.viewer.editor.free.pdfview.PDFTextEditorMode;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity$TextEditCallback;
import pdf.pdfreader.viewer.editor.free.pdfview.StartSelectionAltClickListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * Switches the activity into text-edit mode, then posts the tap at the stored point
 * after delayMillis.
 */
public final class EditTextModeCallback implements ResultCallback {

    public final StartSelectionAltClickListener holder;
    public final PageView$a$e task;
    public final PointF point;
    public final long delayMillis;

    /**
     * The task must be a PageView.GestureHandler.TapCallback when the posted runnable runs,
     * because it is cast there and not here. point may be null.
     */
    public EditTextModeCallback(StartSelectionAltClickListener startSelectionAltClickListener, PageView$a$e task, PointF pointF, long delayMillis) {
        this.holder = startSelectionAltClickListener;
        this.task = task;
        this.point = pointF;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast needs obj to be a Boolean or null. Any other type throws ClassCastException
        // here, before any activity state is touched.
        Boolean result = (Boolean) obj;
        StartSelectionAltClickListener listener = this.holder;
        ReaderPreviewActivity$TextEditCallback callback = listener.holder;
        ReaderPreviewActivity activity = callback.this$0;
        String category = kotlin.collections.i_2.k("O28fZQdlPGl0", "2ix5t63Z");
        String action = kotlin.collections.i_2.k("O28fZQd0PXh0", "sKxO5FDk");
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.getClass();
        ReaderPreviewActivity.logEvent(category, action);
        ReaderPreviewActivity activity2 = callback.this$0;
        // All edit fields and the mode are assigned first, ahead of the applyTextEditorMode and
        // updateToolbar calls below.
        activity2.textEditStarted = true;
        activity2.setToolMode(2);
        activity2.textEditValue = "";
        activity2.textEditExtra = "";
        activity2.textEditSource = kotlin.collections.i_2.k("O3ghcFxwJHA=", "m9OU3QR4");
        activity2.textEditorMode = PDFTextEditorMode.EDIT_TEXT;
        ReaderPreviewActivity.applyTextEditorMode(activity2);
        activity2.updateToolbar();
        // Kind 2 of app.callbacks2.UiActionTask, copied here to stand with its one caller (its other
        // kinds reach InMobi and Glide internals).
        Runnable actionTask = new Runnable() {
            @Override
            public final void run() {
                // This is checked when the runnable runs, not when it is posted, because the
                // activity can finish during the delay.
                if (!WindowExtKt.isFinishingOrDestroyed(listener.holder.activity)) {
                    PageView.GestureHandler.TapCallback tapCallback = (PageView.GestureHandler.TapCallback) EditTextModeCallback.this.task;
                    PointF pt = EditTextModeCallback.this.point;
                    // A null point falls back to a tap at (0, 0).
                    if (pt == null) {
                        tapCallback.onTap(0.0f, 0.0f);
                        return;
                    } else {
                        tapCallback.onTap(pt.x, pt.y);
                        return;
                    }
                }
            }
        };
        long delay = this.delayMillis;
        // Handler.postDelayed clamps a negative delay to zero, so a delayMillis of 0 or less still
        // runs the tap on a later pass of the main looper and never inline.
        activity2.mainHandler.postDelayed(actionTask, delay);
    }

}
