/*
 * One click handler for three tool screens, picked by the kind given to the constructor. The kind
 * must match the activity's class because each branch casts it. Kind 0 turns the camera flash on
 * through the view model, kind 1 moves the adjust pager one page forward, and any other kind does
 * the same for the crop-by-adjust pager.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.view.View;

import kotlin.Result;

import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;

public final class ToolPageClickListener implements View.OnClickListener {
    public final int kind;
    public final ToolsBaseActivity activity;

    public ToolPageClickListener(ToolsBaseActivity toolsBaseActivity, int i) {
        this.activity = toolsBaseActivity;
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolsBaseActivity toolsBaseActivity = this.activity;
        switch (this.kind) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) toolsBaseActivity;
                // isFlashOn is only ever set to true here before applyFlash is called, so this
                // kind never turns the flash off.
                cameraActivity.isFlashOn = true;
                cameraActivity.getViewModel().applyFlash();
                return;
            case 1:
                ImageAdjustActivity imageAdjustActivity = (ImageAdjustActivity) toolsBaseActivity;
                imageAdjustActivity.dismissTip();
                // The tip is dismissed even when no page move follows.
                int currentItem = imageAdjustActivity.getBinding().viewPager.getCurrentItem();
                // The guard stops at the last page, so next stays below the item count: with 3
                // items and current 2, no move is made. Any throwable from goToPage is caught and
                // dropped.
                if (currentItem + 1 < imageAdjustActivity.getImageViewModel().imageItems.size()) {
                    int next = currentItem + 1;
                    try {
                        imageAdjustActivity.goToPage(next);
                    } catch (Throwable th) {
                    }
                }
                return;
            default:
                ImageCropByAdjustActivity.Companion companion = ImageCropByAdjustActivity.COMPANION;
                ImageCropByAdjustActivity imageCropByAdjustActivity = (ImageCropByAdjustActivity) toolsBaseActivity;
                int currentItem2 = imageCropByAdjustActivity.getBinding().viewPager.getCurrentItem();
                // The bound here is the view model's pages list, not imageItems: with 4 pages and
                // current item 3, nothing happens. goToPage gets true as its second argument, and
                // any throwable from it is dropped.
                if (currentItem2 + 1 < imageCropByAdjustActivity.getViewModel().pages.size()) {
                    int nextItem = currentItem2 + 1;
                    try {
                        imageCropByAdjustActivity.goToPage(nextItem, true);
                    } catch (Throwable th) {
                    }
                }
                return;
        }
    }
}
