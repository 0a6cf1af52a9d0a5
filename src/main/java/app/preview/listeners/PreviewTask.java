/*
 * Runs one of several preview-screen jobs, chosen by the mode given at construction, so a single
 * Runnable class can be posted for each job. Mode 0 shows a guide while the activity is active.
 * Mode 1 shows or hides the reflow tip next to the reflow button. Mode 2 checks the displayed page
 * for a watermark and posts the result with the start time. Mode 3 refreshes the UI.
 */
package app.preview.listeners;

import android.view.View;
import android.view.ViewStub;

import java.util.concurrent.ExecutorService;

import app.ads2.PrefsHelper;
import app.analytics.EventLogger;
import app.callbacks2.PostTextRunnable;
import app.view.ViewUtils;
import lib.zj.pdfeditor.WatermarkParams;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class PreviewTask implements Runnable {
    public final int mode;
    public final ReaderPreviewActivity activity;

    public PreviewTask(ReaderPreviewActivity activity, int i2) {
        this.mode = i2;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity act = this.activity;
        switch (this.mode) {
            case 0:
                ExecutorService executorService2 = ReaderPreviewActivity.backgroundExecutor;
                act.getClass();
                // The guide is shown only while the activity is active and alive; otherwise this
                // mode does nothing.
                if (WindowExtKt.isActiveAndAlive(act)) {
                    act.showGuide(kotlin.collections.i_2.k("MWRZdApwCGY-ZhBuM3QcbzpfV2EQXxRoA3c=", "myGLlyrR"));
                }
                break;
            case 1:
                ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
                if (!WindowExtKt.isFinishingOrDestroyed(act)) {
                    View view = act.reflowButton;
                    // Visibility 0 is View.VISIBLE. A missing or hidden reflow button ends the run
                    // with no change to the tip.
                    if (view != null && view.getVisibility() == 0) {
                        // Showing the tip needs the preference check, with 120 and the key, to
                        // pass and the button to be laid out with a nonzero width and height.
                        // Otherwise any showing tip is hidden.
                        if (PrefsHelper.shouldShow(act, 120, "reflow_migrate_show_in_201")
                                && act.reflowButton.getWidth() > 0
                                && act.reflowButton.getHeight() > 0) {
                            if (!WindowExtKt.isFinishingOrDestroyed(act)) {
                                // The stub is inflated only when no tip view exists and no popup
                                // has been made yet. ReflowTipInflateListener is attached before
                                // inflation so that it receives the inflate event.
                                if (act.reflowTipView == null) {
                                    ViewStub viewStub = act.reflowTipStub;
                                    if (viewStub != null && act.reflowTipPopup == null) {
                                        viewStub.setOnInflateListener(new ReflowTipInflateListener(act));
                                        ViewUtils.inflateStub(act.reflowTipStub);
                                    }
                                }
                                EventLogger.logWithLabel(
                                        act,
                                        kotlin.collections.i_2.k("ImlVdw==", "JrwYEJ2s"),
                                        kotlin.collections.i_2.k("LmkIdwdyPWYYbyRfHGkrdApzPm93", "uf8ajFyR"),
                                        kotlin.collections.i_2.k("KGQLXw==", "0EanSNB7")
                                                .concat(
                                                        act.isReflowMode()
                                                                ? kotlin.collections.i_2.k(
                                                                "O24=",
                                                                "EuuEhykm")
                                                                : kotlin.collections.i_2.k("N2Zm", "SR2PRWW0")),
                                        false);
                                // After the tip is shown, the preference key is written as false
                                // so later checks read false, and the pending guides are cleared.
                                act.reflowTipPopup.show(act.reflowButton);
                                PrefsHelper.putBoolean(act, "reflow_migrate_show_in_201", false);
                                act.pendingGuides.clear();
                            }
                        } else {
                            act.hideReflowTip();
                        }
                    }
                }
                break;
            case 2:
                if (act.pdfCore != null && act.readerView != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    WatermarkParams watermarkParams = new WatermarkParams();
                    // A negative displayed index, such as -1, is clamped to page 0 before the
                    // watermark check.
                    int iMax =
                            Math.max(act.readerView.getDisplayedViewIndex(), 0);
                    boolean pdfExistWatermark =
                            act.pdfCore.isPdfExistWatermark(watermarkParams, iMax);
                    // The flag is written on the thread running this task. The start time and the
                    // filled WatermarkParams are handed to PostTextRunnable on the handler.
                    act.hasWatermark = pdfExistWatermark;
                    PostTextRunnable r2 =
                            new PostTextRunnable(act, currentTimeMillis, watermarkParams);
                    act.handler.post(r2);
                }
                break;
            case 3:
                ExecutorService executorService3 = ReaderPreviewActivity.backgroundExecutor;
                act.refreshUi();
                break;
            default:
                if (!act.firstToolTab.isSelected()
                        && (act.secondToolTab == null || !act.secondToolTab.isSelected())) {
                    View thirdTab = act.thirdToolTab;
                    if (thirdTab != null) {
                        thirdTab.isSelected();
                    }
                }
                break;
        }
    }
}
