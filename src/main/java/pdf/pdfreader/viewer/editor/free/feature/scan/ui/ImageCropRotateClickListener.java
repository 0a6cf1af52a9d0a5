package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;

import java.util.ArrayList;

import app.imageconfig.ImageConfig;
import app.imageconfig.ImageItem;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PendingImagesViewModel;

/**
 * The crop screen's rotate button: the rotate click dispatcher's kind 2, copied to stand with its one
 * caller (ImageCropActivity), so that the screen no longer names that dispatcher.
 */
public final class ImageCropRotateClickListener implements View.OnClickListener {
    public final ImageCropActivity target;

    public ImageCropRotateClickListener(ImageCropActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 when no image or config is found at the current position, which skips the
        // refresh.
        int refreshPosition = -1;
        ImageCropActivity.Companion companion = ImageCropActivity.COMPANION;
        ImageCropActivity activity = this.target;
        PendingImagesViewModel imageViewModel = activity.getCropViewModel();
        ArrayList arrayList = imageViewModel.images;
        ImageItem item = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
        ImageConfig config = item != null ? item.config : null;
        if (config != null) {
            int expectRotate = config.expectRotate;
            // Each click turns the image 90 degrees anticlockwise. Starting from 0, clicks
            // give -90, -180, -270, then -360, which resets to 0. Only exact multiples of
            // 360 are reset. For example, 0 is kept as 0, so the next click gives -90.
            int newRotate = expectRotate - 90;
            config.expectRotate = newRotate;
            if (newRotate % 360 == 0) {
                config.expectRotate = 0;
            }
            ImageItem image = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
            // Looked up again at the same index. The item is marked changed and its cached
            // copy is dropped, so the old image is not reused after the rotation.
            if (image != null) {
                image.changed = true;
            }
            ImageItem image2 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
            if (image2 != null) {
                image2.cache = null;
            }
            // The index is kept so only the rotated page is refreshed.
            refreshPosition = imageViewModel.currentIndex;
        }

        if (refreshPosition >= 0) {
            activity.refreshPage(refreshPosition, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE);
        }
    }
}
