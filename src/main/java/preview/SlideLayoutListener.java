package preview;

import android.view.ViewTreeObserver;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** Once the slider's container has its size, the slider takes its padding and the handle its place. */
public final class SlideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ReaderPreviewActivity activity;

    public SlideLayoutListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.slideContainer != null && activity.slideContainer.getHeight() > 0) {
            activity.slideContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.updateSlidePadding();
            if (activity.readerView != null) {
                activity.readerView.requestLayout();
            }
        }
    }
}
