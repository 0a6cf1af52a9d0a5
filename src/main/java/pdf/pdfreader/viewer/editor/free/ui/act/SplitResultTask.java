package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.ArrayList;

import analytics.EventFrequencyTracker;
import app.analytics.FunctionType;
import app.analytics.ProFeatureLogger;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * The split screen shows its saved files (mode 1 of the merged home-screen runnable, copied here to
 * stand with its caller SplitSaveCallback).
 */
public final class SplitResultTask implements Runnable {
    public final Object first;
    public final Object second;

    public SplitResultTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        ArrayList<?> fileEntities = (ArrayList<?>) second;
        ReaderSplitPdfActivity activity = (ReaderSplitPdfActivity) first;
        // Nothing is done once the split activity is finishing or destroyed.
        if (!WindowExtKt.isFinishingOrDestroyed(activity)) {
            ProFeatureLogger.logFeatureUsed(activity,
                    FunctionType.FunctionTypeTwentyTwo.INSTANCE);
            // The task is created on first use and reused afterwards.
            if (activity.operateTask == null) {
                activity.operateTask = new OperateExecuteTask();
            }
            OperateExecuteTask task = activity.operateTask;
            if (task != null) {
                task.runTask(activity,
                        i_2.k("N3A5aXQ=", "FsDU7DEV"),
                        activity.startTime);
            }
            // startTime is passed to the task first and reset to 0 afterwards.
            activity.startTime = 0L;
            EventFrequencyTracker.trackWeekly(i_2.k(
                    "O28fZQdzKGwddAxkG25l", "0gl17CCW"));
            // The progress dialog is dismissed before the result is shown.
            activity.getProgressDialog().dismiss();
            i_2.k("HnUWbBljO25ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyAEeQplGWo7dlYuEnRbbBhBI3IJeTxpI3R3cFVmanArZgJlG2RccnR2XmUQZUAuU2Q4dAdyXmYiZS4uVWJqUCtmIHIfdlBlLUVZdA50Sz4=",
                    "Ycpz9Zlt");
            activity.showResult(fileEntities, true);
        }
    }
}
