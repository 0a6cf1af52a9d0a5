/*
 * Finishes hide animations on the preview activity, choosing the view by mode. Mode 0 sets the
 * fade view to GONE once the animation ends. Any other mode makes the tool panel INVISIBLE and, if
 * the panel is enabled, makes its button clickable again.
 */
package app.preview.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ViewHideAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ReaderPreviewActivity activity;

    public ViewHideAnimatorListener(ReaderPreviewActivity reflowViewPdf, int i2) {
        super();
        this.mode = i2;
        this.activity = reflowViewPdf;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animator);
                View targetView = this.activity.fadeView;
                if (targetView != null) {
                    targetView.setVisibility(View.GONE);
                }
                break;
            default:
                ReaderPreviewActivity pdfView = this.activity;
                // INVISIBLE rather than GONE keeps the panel's space in the layout.
                pdfView.toolPanel.setVisibility(View.INVISIBLE);
                if (pdfView.isToolPanelEnabled()) {
                    pdfView.toolPanelButton.setClickable(true);
                }
                break;
        }
    }
}
