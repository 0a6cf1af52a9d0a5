/*
 * Dispatches clicks for four scan-tool screens by kind, casting target to the matching
 * ToolsBaseActivity subclass. Kind 0 captures in ExtractSignCameraActivity, and kind 1 resets
 * filters in ImageAdjustActivity. Kind 2 rotates the current page of ImageCropActivity, and any
 * other kind logs a save and then rotates the current page of ImageCropByAdjustActivity. Both
 * rotate branches change the page's ImageConfig in place and then ask the activity to refresh that
 * page with an anticlockwise payload.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import analytics.AiFilterEvents;
import app.imageconfig.ImageConfig;
import app.imageconfig.ImageItem;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustFiltersAdapter;
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PageTurnViewModel;
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PendingImagesViewModel;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;

public final class RotateClickListener implements View.OnClickListener {
    public final int kind;

    public final ToolsBaseActivity target;

    public RotateClickListener(ToolsBaseActivity target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // i holds the index of the page to refresh. It stays -1 when no page or config is found,
        // and the i >= 0 checks then skip refreshPage.
        int i = -1;
        ToolsBaseActivity target = this.target;
        // kind decides which subclass target is cast to. A target of the wrong class throws
        // ClassCastException on the click.
        switch (this.kind) {
            case 0: {
                int i4 = ExtractSignCameraActivity.defaultMode2;
                ((ExtractSignCameraActivity) target).getViewModel().capture();
                return;
            }
            case 1: {
                ImageAdjustActivity activity = (ImageAdjustActivity) target;
                activity.dismissTip();
                Context lazyValue = AiFilterEvents.INSTANCE.getAppContext();
                AiFilterEvents.logEdit(activity.getFileSuffix());
                // filtersAdapter may be null, so its cache is cleared only when the adapter is
                // set.
                ImageAdjustFiltersAdapter imageAdjustFiltersAdapter = activity.filtersAdapter;
                if (imageAdjustFiltersAdapter != null) {
                    imageAdjustFiltersAdapter.clearCache();
                }
                // Filters are reset and processing is set to true before AdjustPostTask is queued,
                // so the task starts with both already in place. The task is posted to
                // mainHandler4 rather than run inside this click.
                activity.getImageViewModel().resetFilters();
                activity.getImageViewModel().setProcessing(true);
                activity.mainHandler4.post(new AdjustPostTask(activity, 1));
                return;
            }
            case 2: {
                ImageCropActivity.Companion companion = ImageCropActivity.COMPANION;
                ImageCropActivity activity = (ImageCropActivity) target;
                PendingImagesViewModel imageViewModel = activity.getCropViewModel();
                ArrayList arrayList = imageViewModel.images;
                // getOrNull returns null for an index outside the list, including a negative one.
                // An empty images list or an out-of-range currentIndex therefore leaves i at -1,
                // and nothing changes.
                ImageItem item = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
                ImageConfig config = item != null ? item.config : null;
                if (config != null) {
                    int expectRotate = config.expectRotate;
                    // Each click subtracts 90. Starting from 0, the values go -90, -180, -270,
                    // then -360, which the % 360 check resets to 0. In Java -360 % 360 is 0, so
                    // negative multiples are caught too.
                    int i2 = expectRotate - 90;
                    config.expectRotate = i2;
                    if (i2 % 360 == 0) {
                        config.expectRotate = 0;
                    }
                    // The item is read again by the same index to set changed and clear cache.
                    // These steps run only when a config was found.
                    ImageItem image = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
                    if (image != null) {
                        image.changed = true;
                    }
                    ImageItem image2 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(arrayList, imageViewModel.currentIndex);
                    if (image2 != null) {
                        image2.cache = null;
                    }
                    i = imageViewModel.currentIndex;
                }

                if (i >= 0) {
                    activity.refreshPage(i, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE);
                    return;
                }
                return;
            }
            default: {
                ImageCropByAdjustActivity.Companion companion2 = ImageCropByAdjustActivity.COMPANION;
                Context lazyValue2 = AiFilterEvents.INSTANCE.getAppContext();
                ImageCropByAdjustActivity activity2 = (ImageCropByAdjustActivity) target;
                AiFilterEvents.logSave(activity2.getFileSuffix());
                PageTurnViewModel pageTurnViewModel2 = activity2.getViewModel();
                ArrayList pages = pageTurnViewModel2.pages;
                // Here the page comes from pages at index turnMode. logSave has already run
                // whether or not a page exists. The rotation steps after this match kind 2.
                ImageItem image_11 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, pageTurnViewModel2.turnMode);
                ImageConfig expectRotation = image_11 != null ? image_11.config : null;
                if (expectRotation != null) {
                    int expectRotate = expectRotation.expectRotate;
                    int i3 = expectRotate - 90;
                    expectRotation.expectRotate = i3;
                    if (i3 % 360 == 0) {
                        expectRotation.expectRotate = 0;
                    }
                    ImageItem image_2 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, pageTurnViewModel2.turnMode);
                    if (image_2 != null) {
                        image_2.changed = true;
                    }
                    ImageItem image_3 = (ImageItem) kotlin.collections.CollectionsKt.getOrNull(pages, pageTurnViewModel2.turnMode);
                    if (image_3 != null) {
                        image_3.cache = null;
                    }
                    i = pageTurnViewModel2.turnMode;
                }

                if (i >= 0) {
                    activity2.refreshPage(i, ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE);
                    return;
                }
                return;
            }
        }

    }
}
