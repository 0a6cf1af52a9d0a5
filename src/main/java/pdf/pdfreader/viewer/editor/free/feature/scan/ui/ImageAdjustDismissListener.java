/*
 * When the filter popup closes, stops and hides the popup's glLoading animation, then asks the
 * activity to cancel its own animation.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.widget.PopupWindow;

import app.binding.FilterPopupBinding;

public final class ImageAdjustDismissListener implements PopupWindow.OnDismissListener {
    public final FilterPopupBinding binding;
    public final ImageAdjustActivity activity;

    public ImageAdjustDismissListener(FilterPopupBinding filterPopupBinding, ImageAdjustActivity imageAdjustActivity) {
        this.binding = filterPopupBinding;
        this.activity = imageAdjustActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        FilterPopupBinding binding = this.binding;
        binding.glLoading.cancelAnimation();
        // 8 is View.GONE, so the loading view also stops taking layout space.
        binding.glLoading.setVisibility(8);
        this.activity.cancelAnimation();
    }
}
