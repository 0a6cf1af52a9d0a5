/*
 * Handles the boolean result of a save choice: true saves and exits edit mode with mode 3 and the
 * counter listener, and false leaves edit mode without saving. Either way the holder's pending
 * action runs afterwards.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import trial.TrialPrefs.Companion.CounterListener;

public final class ReaderActionCallback implements kotlin.jvm.functions.Function1 {
    public final CounterListener callback;
    public final ReaderPreviewActivity.SaveChoiceCallback activityHolder;

    public ReaderActionCallback(ReaderPreviewActivity.SaveChoiceCallback holder, CounterListener callback) {
        this.activityHolder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, or the cast and unboxing throw.
        boolean useRunnable = ((Boolean) value).booleanValue();
        if (useRunnable) {
            activityHolder.activity.saveAndExitEdit(3, callback);
        } else {
            activityHolder.activity.exitEditMode();
        }
        activityHolder.activity.runPendingAction(activityHolder.action);
        return null;
    }
}
