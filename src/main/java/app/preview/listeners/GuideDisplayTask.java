/*
 * Runs against the reader activity with a mode fixed at construction. Mode 0 tries to show the
 * guide held in createEditGuideView, and every other mode hands over to the activity's next guide.
 * Mode 0 does nothing unless the activity is alive, no dialog is showing and the activity is in
 * neither edit nor search mode. When both the guide view and its anchor exist, it posts work onto
 * the view, clears the queued guides and writes false to a stored preference. It then shows the
 * anchor and wires its click and close handlers.
 */
package app.preview.listeners;

import android.view.ViewStub;

import app.ads2.PrefsHelper;
import app.ads3.AppAdConfig;
import app.binding.GuideView;
import app.ui.ClickHandler2;
import app.view.ViewUtils;

import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PreviewCreateEditGuideView;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class GuideDisplayTask implements Runnable {

    /**
     * 0 selects the guide branch. Every other value, negatives included, falls to the default
     * branch.
     */
    public final int mode;
    public final ReaderPreviewActivity activity;

    public GuideDisplayTask(ReaderPreviewActivity readerPreviewActivity, int mode) {
        this.mode = mode;
        this.activity = readerPreviewActivity;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
                if (!WindowExtKt.isFinishingOrDestroyed(activity) && !activity.isDialogShowing() && !activity.isInEditMode && !activity.isInSearchMode) {
                    ViewStub showingGuide = activity.showingGuide;
                    if (showingGuide != null) {
                        // The stub is inflated before createEditGuideView and its anchor are read
                        // below.
                        ViewUtils.inflateStub(showingGuide);
                    }
                    PreviewCreateEditGuideView guideView = activity.createEditGuideView;
                    // Both must be non-null because the anchor is made visible and given
                    // listeners. If either is missing, pendingGuides and the preference stay
                    // untouched.
                    if (guideView != null && activity.createEditGuideAnchor != null) {
                        GuideView binding = guideView.binding;
                        if (binding != null) {
                            // The work is queued on the guide view instead of running now. It is
                            // skipped when the view has no binding, but the steps after it still
                            // run.
                            guideView.post(new com.adjust.sdk.r_2(false, guideView, binding));
                        }
                        activity.pendingGuides.clear();
                        AppAdConfig.instance.getClass();
                        String k = kotlin.collections.i_2.k("PXNvcz1vG18RcgB2OWUCXyRkU18BcgJhDmVtZTFpIF8zdVlkMF8Fbj4xUjM=", "2t4lz2UT");
                        PrefsHelper.putBoolean(activity, k, false);
                        activity.createEditGuideAnchor.setVisibility(0);
                        activity.createEditGuideAnchor.setOnClickListener(new ClickHandler2(activity, 11));
                        activity.createEditGuideView.setOnCloseCallBack(new GuideCloseCallback());
                    }
                }
                return;
            }
            default: {
                ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
                // Any mode other than 0 skips every check above and calls showNextGuide directly.
                activity.showNextGuide();
                return;
            }
        }
    }

}
