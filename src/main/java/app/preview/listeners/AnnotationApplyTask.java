/*
 * Holds one annotation request (scale, page index, start and end points) so it can be posted to a
 * handler and replayed later through the activity's applyAnnotation.
 */
package app.preview.listeners;

import android.graphics.PointF;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class AnnotationApplyTask implements Runnable {
    public final ReaderPreviewActivity activity;
    public final int pageIndex;
    public final PointF startPoint;
    public final PointF endPoint;
    public final float scale;

    /**
     * The activity comes last here; the other four values reach applyAnnotation in the same order
     * they are passed.
     */
    public AnnotationApplyTask(float f, int i, PointF pointF, PointF pointF2, ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
        this.pageIndex = i;
        this.startPoint = pointF;
        this.endPoint = pointF2;
        this.scale = f;
    }

    @Override
    public final void run() {
        this.activity.applyAnnotation(this.scale, this.pageIndex, this.startPoint, this.endPoint);
    }
}
