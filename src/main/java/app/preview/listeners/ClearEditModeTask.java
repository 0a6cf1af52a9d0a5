/*
 * Ends a selection or edit gesture on the preview activity. It hides the selection menu, may queue
 * an AnnotationApplyTask on the main handler, and clears the active block in the text editor of
 * each active page while the reader is in editor mode. It then resets the selecting flag and
 * refreshes edit state. Nothing runs if the activity is finishing or destroyed.
 */
package app.preview.listeners;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import java.util.Map;

import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.TextChar;
import lib.zj.pdfeditor.text.editor.TextEditorController;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

import reader.PageKey;

public final class ClearEditModeTask implements Runnable {
    public final ReaderPreviewActivity activity;
    public final Annotation[] annotations;
    public final TextChar[][] textChars;
    public final int pageIndex;
    public final PointF startPoint;
    public final PointF endPoint;
    public final float scale;

    /**
     * annotations may be null, and a null textChars is treated the same as an empty one in run.
     */
    public ClearEditModeTask(ReaderPreviewActivity readerPreviewActivity, Annotation[] annotationArr, TextChar[][] textCharArr, int i, PointF pointF, PointF pointF2, float f) {
        this.activity = readerPreviewActivity;
        this.annotations = annotationArr;
        this.textChars = textCharArr;
        this.pageIndex = i;
        this.startPoint = pointF;
        this.endPoint = pointF2;
        this.scale = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        if (!WindowExtKt.isFinishingOrDestroyed(readerPreviewActivity)) {
            readerPreviewActivity.hideSelectionMenu(readerPreviewActivity.selectionMenu);
            Annotation[] annotationArr = this.annotations;
            // Only exactly one annotation leads to an apply; zero, two or more go straight to the
            // editor reset below.
            if (annotationArr != null && annotationArr.length == 1) {
                TextChar[][] textCharArr = this.textChars;
                // A single annotation without selected text is applied on the main thread
                if ((textCharArr == null || textCharArr.length == 0) && WindowExtKt.isForeground(readerPreviewActivity)) {
                    // The task is only posted while the activity is in the foreground, so a
                    // request made in the background is dropped, not retried. Because it is
                    // posted, it may run after isSelecting has been cleared below.
                    Handler handler = readerPreviewActivity.mainHandler;
                    handler.post(new AnnotationApplyTask(this.scale, this.pageIndex, this.startPoint, this.endPoint, readerPreviewActivity));
                }
            }
            ReaderPreviewActivity.PreviewReaderView readerView = readerPreviewActivity.readerView;
            // A null readerView, or any mode other than Editor, skips the editor reset, but the
            // flags after this block are still reset.
            if (readerView != null && readerView.mode == PDFReaderView.Mode.Editor) {
                // Reset the text editor of every active page view
                for (Map.Entry<PageKey, View> entry : readerView.pageViews.entrySet()) {
                    // Inactive page keys are skipped, and views that are not PDFPageView or that
                    // have no textEditor are left alone.
                    if (entry.getKey().isActive) {
                        View value = entry.getValue();
                        if (value instanceof PDFPageView) {
                            TextEditorController textEditor = ((PDFPageView) value).textEditor;
                            if (textEditor != null) {
                                // activeBlock is cleared before refresh so the editor redraws with
                                // no block selected.
                                textEditor.activeBlock = null;
                                textEditor.refresh();
                            }
                        }
                    }
                }
            }
            // These last two steps run on every path, as long as the activity is alive.
            readerPreviewActivity.isSelecting = false;
            readerPreviewActivity.refreshEditState(0, false, false);
        }
    }
}
