/*
 * Handles two clicks in the filter popup, chosen by the kind given to the constructor, and both
 * first dismiss the tip. Kind 0 forwards the click to the binding's actionButton. Any other kind
 * also dismisses the popup and sends the current image's existing filter back through the
 * activity's onFilterClicked.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;

import app.binding.FilterPopupBinding;
import app.imageconfig.ImageConfig;
import app.imageconfig.ImageItem;

import filters.GpuFilter;

import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustFiltersAdapter;

public final class ImageAdjustClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageAdjustActivity activity;
    public final FilterPopupBinding binding;

    public ImageAdjustClickListener(ImageAdjustActivity imageAdjustActivity, FilterPopupBinding filterPopupBinding, int i) {
        this.kind = i;
        this.activity = imageAdjustActivity;
        this.binding = filterPopupBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageAdjustActivity activity = this.activity;
        FilterPopupBinding binding = this.binding;
        // Kind 0 leaves the popup open here; performClick runs actionButton's own listener as if
        // it were tapped.
        switch (this.kind) {
            case 0:
                activity.dismissTip();
                binding.actionButton.performClick();
                return;
            default:
                activity.dismissTip();
                activity.dismissPopup();
                // Each link in the chain (current image, its config, its filter, the activity's
                // filtersAdapter) may be null, and a null anywhere ends the click quietly after
                // the popup has already been dismissed.
                ImageItem imageItem = activity.getImageViewModel().getCurrentImage();
                if (imageItem != null) {
                    ImageConfig imageConfig = imageItem.config;
                    GpuFilter filter = imageConfig != null ? imageConfig.getFilter() : null;
                    if (filter != null) {
                        ImageAdjustFiltersAdapter imageAdjustFiltersAdapter = activity.filtersAdapter;
                        if (imageAdjustFiltersAdapter != null) {
                            // The image's existing filter goes through the same onFilterClicked
                            // path, together with the adapter and this popup's binding.
                            activity.onFilterClicked(imageAdjustFiltersAdapter, filter, binding);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
