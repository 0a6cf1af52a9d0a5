package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import analytics.AiFilterEvents;
import app.imageconfig.ImageConfig;
import app.imageconfig.ImageItem;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PageTurnViewModel;

/**
 * The adjust screen's crop step's rotate button: the rotate click dispatcher's last kind, copied to stand
 * with its one caller (ImageCropByAdjustActivity), so that the screen no longer names that
 * dispatcher.
 */
public final class ImageCropByAdjustRotateClickListener implements View.OnClickListener {
    public final ImageCropByAdjustActivity target;

    public ImageCropByAdjustRotateClickListener(ImageCropByAdjustActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 when no image or config is found at the current position, which skips the
        // refresh.
        int i = -1;
        ImageCropByAdjustActivity.Companion companion = ImageCropByAdjustActivity.COMPANION;
        Context appContext = AiFilterEvents.INSTANCE.getAppContext();
        ImageCropByAdjustActivity activity = this.target;
        // The save event is logged on every click, even when no page is found and nothing
        // rotates.
        AiFilterEvents.logSave(activity.getFileSuffix());
        PageTurnViewModel viewModel = activity.getViewModel();
        ArrayList pages = viewModel.pages;
        // Here turnMode is used as the index into pages, both for the lookup and for the
        // page refreshed below.
        ImageItem image_11 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, viewModel.turnMode);
        ImageConfig expectRotation = image_11 != null ? image_11.config : null;
        if (expectRotation != null) {
            int expectRotate = expectRotation.expectRotate;
            // Same step as the crop screen: minus 90 per click, with -360 reset to 0.
            int rotated = expectRotate - 90;
            expectRotation.expectRotate = rotated;
            if (rotated % 360 == 0) {
                expectRotation.expectRotate = 0;
            }
            ImageItem image_2 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, viewModel.turnMode);
            if (image_2 != null) {
                image_2.changed = true;
            }
            ImageItem image_3 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, viewModel.turnMode);
            if (image_3 != null) {
                image_3.cache = null;
            }
            i = viewModel.turnMode;
        }

        if (i >= 0) {
            activity.refreshPage(i, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE);
        }
    }
}
