/*
 * Once a result arrives, switches the preview activity into text-editing mode and then, after a
 * delay, starts a text selection at a stored point on a page. The owner listener supplies the
 * activity through its holder. The page target and the point are captured at construction, and are
 * read only when the posted task runs on the activity's main handler.
 */
package app.preview.listeners;

import android.graphics.PointF;

import java.util.concurrent.ExecutorService;

import events.ResultCallback;
import lib.zj.pdfeditor.PageView;

import pdf.pdfreader.viewer.editor.free.pdfview.PDFTextEditorMode;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.StartSelectionClickListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class DelayedEditCallback implements ResultCallback {
    public final StartSelectionClickListener owner;
    public final PageView.TextEdit.Target pageView;
    public final PointF point;
    public final long delay;

    public DelayedEditCallback(StartSelectionClickListener listener, PageView.TextEdit.Target target, PointF pointF, long j2) {
        this.owner = listener;
        this.pageView = target;
        this.point = pointF;
        this.delay = j2;
    }

    @Override
    public final void onResult(Object obj) {
        // The result value itself is ignored; the callback only triggers work built from the
        // fields and the owner's holder.
        ReaderPreviewActivity.EditActionHandler editHandler = this.owner.holder;
        ReaderPreviewActivity editor = editHandler.outer;
        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
        editor.getClass();
        ReaderPreviewActivity.logEditEvent(kotlin.collections.i_2.k("E28mZSllNWl0", "xjpTvQiq"),
                kotlin.collections.i_2.k("MW8fZWh0U3h0", "jeRm76sP"));
        editor = editHandler.outer;
        // The editing state is set before applyEditorMode and updateEditorViews, so both see the
        // editing flag, tool mode 2 and the EDIT_TEXT mode. The from and source tags are reset to
        // empty strings.
        editor.editing = true;
        editor.setToolMode(2);
        editor.editFrom = "";
        editor.editSource = "";
        editor.editEntry = kotlin.collections.i_2.k("IHhEcDpwGXA=", "RPcG3ARU");
        editor.textEditorMode = PDFTextEditorMode.EDIT_TEXT;
        ReaderPreviewActivity.applyEditorMode(editor);
        editor.updateEditorViews();
        // Starts the selection at the point, unless the screen is going away (kind 5 of
        // app.async.DispatchTask, copied; that file stays out of the build).
        StartSelectionClickListener owner = this.owner;
        Object pageView0 = this.pageView;
        PointF point0 = this.point;
        // The target field must also implement PageView.Selection.StartCallback, because it is
        // cast to that type only when the task runs. A null point starts the selection at the page
        // origin, 0,0.
        Runnable task = () -> {
            StartSelectionClickListener startSelectionClickListener = owner;
            if (WindowExtKt.isFinishingOrDestroyed(startSelectionClickListener.holder.this$0)) {
                return;
            }
            PageView.Selection.StartCallback pageRange = (PageView.Selection.StartCallback) pageView0;
            PointF point = point0;
            if (point != null) {
                pageRange.start(point.x, point.y);
            } else {
                pageRange.start(0.0f, 0.0f);
            }
        };
        // A delay of 0 still queues the task on the main handler rather than running it at once.
        long delay = this.delay;
        editor.mainHandler.postDelayed(task, delay);
    }
}
