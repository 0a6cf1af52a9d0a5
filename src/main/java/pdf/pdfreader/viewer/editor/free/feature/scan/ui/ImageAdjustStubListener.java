/*
 * Reacts to a ViewStub in the adjust screen being inflated. It stores the inflated view on the
 * activity as loadingOverlay, hides the binding's searchRow, and tags that row with the image view
 * model's currentIndex.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;


public final class ImageAdjustStubListener implements ViewStub.OnInflateListener {
    public final ImageAdjustActivity activity;

    public ImageAdjustStubListener(ImageAdjustActivity imageAdjustActivity) {
        this.activity = imageAdjustActivity;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        // A null inflated view raises NullPointerException instead of storing null, and a view
        // that is not a LinearLayout fails the cast below.
        if (view == null) {
            throw new NullPointerException(kotlin.collections.i_2.k("Km8CdA5pPXc=", "dYkDa8g5"));
        }
        // The inflated loading panel is kept as it is (its lost holder class wrapped only this view).
        LinearLayout listener = (LinearLayout) view;
        ImageAdjustActivity imageAdjustActivity = this.activity;
        imageAdjustActivity.loadingOverlay = listener;
        // 4 is View.INVISIBLE, so the row keeps its space while hidden; the Integer tag records
        // which image index was current at inflation.
        imageAdjustActivity.getBinding().searchRow.setVisibility(4);
        imageAdjustActivity.getBinding().searchRow.setTag(Integer.valueOf(imageAdjustActivity.getImageViewModel().currentIndex));
    }
}
