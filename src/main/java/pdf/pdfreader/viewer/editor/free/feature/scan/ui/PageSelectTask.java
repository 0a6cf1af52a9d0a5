/*
 * Deferred refresh of up to two pager pages, shared by the adjust and crop-by-adjust screens and
 * picked by kind. Kind 0 works on an ImageAdjustActivity's adjust adapter, and any other kind
 * works on an ImageCropByAdjustActivity's page adapter. In both cases each in-range position in
 * turn becomes the adapter's selectedPosition and is refreshed. Nothing runs unless the activity
 * is active and alive, and throwables inside the check are swallowed.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Result;

import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class PageSelectTask implements Runnable {
    public final int kind;
    public final ToolsBaseActivity activity;
    public final int firstPosition;
    public final int secondPosition;

    /**
     * The kind must match the activity's class, because run casts the activity according to kind.
     */
    public PageSelectTask(ViewPager2.OnPageChangeCallback callback, ToolsBaseActivity toolsBaseActivity, int firstPosition, int secondPosition, int kind) {
        this.kind = kind;
        this.activity = toolsBaseActivity;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToolsBaseActivity toolsBaseActivity = this.activity;
        int i = this.kind;
        int second = this.secondPosition;
        int first = this.firstPosition;
        switch (i) {
            case 0:
                // The cast sits outside the try, so a mismatched kind throws ClassCastException
                // from run instead of being swallowed.
                ImageAdjustActivity imageAdjustActivity = (ImageAdjustActivity) toolsBaseActivity;
                try {
                    if (WindowExtKt.isActiveAndAlive(imageAdjustActivity)) {
                        // A position below 0, or at or above the item count, is skipped on its
                        // own: with 3 items, (2, 3) refreshes page 2 only.
                        if (first >= 0) {
                            if (first < imageAdjustActivity.getAdjustAdapter().getItemCount()) {
                                imageAdjustActivity.getAdjustAdapter().selectedPosition = first;
                                imageAdjustActivity.refreshPage(first);
                            }
                        }
                        // Applied after first, so when both are valid selectedPosition is left on
                        // second.
                        if (second >= 0) {
                            if (second < imageAdjustActivity.getAdjustAdapter().getItemCount()) {
                                imageAdjustActivity.getAdjustAdapter().selectedPosition = second;
                                imageAdjustActivity.refreshPage(second);
                            }
                        }
                    }
                    // Any throwable from the refreshes is caught here and does
                    // not propagate.
                } catch (Throwable th) {
                }
                return;
            default:
                // This cast is also outside the try, so a ClassCastException here escapes run.
                ImageCropByAdjustActivity imageCropByAdjustActivity = (ImageCropByAdjustActivity) toolsBaseActivity;
                try {
                    if (WindowExtKt.isActiveAndAlive(imageCropByAdjustActivity)) {
                        if (first >= 0) {
                            ImageCropByAdjustActivity.Companion companion = ImageCropByAdjustActivity.COMPANION;
                            // Same per-position bounds as kind 0, checked against the page
                            // adapter's item count.
                            if (first < imageCropByAdjustActivity.getPageAdapter().getItemCount()) {
                                imageCropByAdjustActivity.getPageAdapter().selectedPosition = first;
                                imageCropByAdjustActivity.refreshPage(first);
                            }
                        }
                        if (second >= 0) {
                            ImageCropByAdjustActivity.Companion companion2 = ImageCropByAdjustActivity.COMPANION;
                            if (second < imageCropByAdjustActivity.getPageAdapter().getItemCount()) {
                                imageCropByAdjustActivity.getPageAdapter().selectedPosition = second;
                                imageCropByAdjustActivity.refreshPage(second);
                            }
                        }
                    }
                } catch (Throwable th) {
                }
                return;
        }
    }
}
