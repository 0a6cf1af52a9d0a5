/*
 * Holds a page index, two selection points and a scale, and shows that text selection when run, if
 * the reader is still usable. When the activity requires an access check, a
 * SelectionAccessCallback carrying the same values is passed to the trial store's check. The
 * selection is shown here only if that check returns true; otherwise it is shown directly.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.PointF;

import preview.SelectionAccessCallback;
import trial.TrialPrefs;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ShowSelectionRunnable implements Runnable {
    public final ReaderPreviewActivity activity;
    public final int page;
    public final PointF start;
    public final PointF end;
    public final float scale;

    public ShowSelectionRunnable(float scale, int page, PointF start, PointF end, ReaderPreviewActivity activity) {
        this.activity = activity;
        this.page = page;
        this.start = start;
        this.end = end;
        this.scale = scale;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        // Nothing happens if the activity is inactive or its top bar is in Main mode.
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            int pageLocal = page;
            PointF startPoint = start;
            PointF endPoint = end;
            float scaleLocal = scale;

            if (activity.checkAccess) {
                SelectionAccessCallback subscription = new SelectionAccessCallback(scaleLocal, pageLocal, startPoint, endPoint, activity);

                // When check returns false, nothing is shown by this runnable.
                if (TrialPrefs.store.check(activity, subscription)) {
                    activity.showSelectionWithAccess(scaleLocal, pageLocal, endPoint, startPoint);
                }
            } else {
                // Without the access requirement, the selection is shown straight away with the
                // stored values.
                activity.showSelection(scaleLocal, pageLocal, startPoint, endPoint);
            }
        }
    }
}
