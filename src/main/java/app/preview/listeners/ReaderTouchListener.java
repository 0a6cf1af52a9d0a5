/*
 * Forwards two kinds of callbacks to the preview activity: a map of permission results, and
 * touches on the reader. For permissions, the first denied entry decides what is reported through
 * onPermissionChecked. For touches, a finger going down while the bottom sheet is showing posts
 * the activity's hide-sheet runnable.
 */
package app.preview.listeners;

import android.view.MotionEvent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import config.ConfigChecker;
import events.TouchCallback;
import result.ResultHandler;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;

public final class ReaderTouchListener implements ResultHandler, TouchCallback {
    public final ReaderPreviewActivity activity;

    public ReaderTouchListener(ReaderPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onPermissionResults(Object obj) {
        Map map = (Map) obj;
        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
        ReaderPreviewActivity act = this.activity;
        // Only the first denied entry decides the outcome
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Granted entries are skipped. If every entry is granted, or the map is empty,
            // onPermissionChecked is never called.
            if ((Boolean) entry.getValue()) {
                continue;
            }
            // onPermissionChecked gets true only when both ConfigChecker checks fail for the
            // activity, and false when either one passes.
            if (!ConfigChecker.check(kotlin.collections.i_2.k(
                    "NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfIlgsRRtOCkwLU2RPB0ErRQ==", "uskZgxIK"), act)
                    && !ConfigChecker.check(kotlin.collections.i_2.k(
                    "Fm4qcjVpFy5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUE7Xx1UFVIyR0U=", "1RwNZs7h"), act)) {
                act.onPermissionChecked(true);
            } else {
                act.onPermissionChecked(false);
            }
            break;
        }
    }

    @Override
    public void dismissSheetOnTouch(MotionEvent event) {
        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
        ReaderPreviewActivity act = this.activity;
        act.getClass();
        // Only ACTION_DOWN counts, so one gesture posts the hide at most once. A null event is
        // ignored.
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            BaseBottomSheetView bottomSheet = act.bottomSheet;
            if (bottomSheet != null && bottomSheet.isSheetShowing()) {
                act.handler.post(act.hideSheetRunnable);
            }
        }
    }
}
