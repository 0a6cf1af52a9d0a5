/*
 * One class serves three roles, each fixed by the constructor used: a completion listener for the
 * in-app review request, a scheduler hook that wraps a runnable in a delayed executor task, and a
 * registry step that writes events and a next-run time into the event store. The untyped fields
 * owner, payload and extra are cast back to the types its own constructor stored. So each method
 * works only on an instance built by the matching constructor; any other instance fails with
 * ClassCastException.
 */
package app.callback2;

import app.callbacks2.DispatchRunnable;
import app.ads2.Logger2;
import app.concurrent.ScheduledExecutor;
import app.concurrent.TaskScheduler;
import app.feedback.ClickTracker;
import app.rating.RatingListener;
import app.review.ResultReceiverWrapper;
import app.review.ReviewClient;
import app.review.ReviewInfo;
import app.scheduling.jobs.JobContextImpl;
import app.scheduling.store.EventStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.tasks.PendingTask;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.concurrent.TaskScheduler.Action;

public final class ReviewFlowCallback implements showPreviewGuide.Registry.Step, OnCompleteListener, TaskScheduler.Listener {
    /**
     * In the review role this is an elapsedRealtime reading, and onComplete logs now minus it as
     * the elapsed time. In the store role it is a delay in milliseconds, and in the executor role
     * a delay in the stored TimeUnit.
     */
    public final long delayMillis;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    @Override
    public void onComplete(Task task) {
        long startTime = this.delayMillis;
        if (task.isSuccessful()) {
            Logger2.log(kotlin.collections.i_2.k("P28uZwVlUVBbYR4gYGVHdTRzHCAjdTNjLnNCZjFsOg==", "kfxAiqDP") + (SystemClock.elapsedRealtime() - startTime));
            kotlin.collections.i_2.k("CmEZZRBlNHARcg==", "Et5zXjbq");
            kotlin.collections.i_2.k("H28CZzRleFAYYSogJmU0dTBzIiBhdS5jBHMkZkNsOg==", "aW6WeNbK");
            SystemClock.elapsedRealtime();
            // On success nothing further happens when the context has no activity behind it.
            Activity activity = pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.getActivity((Context) this.owner);
            if (activity != null) {
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                Task pendingTask = null;
                // A null review info skips the dialog and goes straight to click tracking with the
                // flag set to true.
                if (reviewInfo == null) {
                    ClickTracker.track((Context) this.owner, (RatingListener) this.payload, true);
                } else {
                    ReviewClient client = (ReviewClient) this.extra;
                    // A completed review info needs no dialog, so an already finished task is used
                    // to reach the same report listener as the dialog path.
                    if (reviewInfo.isCompleted()) {
                        pendingTask = Tasks.forResult(null);
                    } else {
                        // The dialog result comes back through ResultReceiverWrapper into the
                        // TaskCompletionSource, whose task then receives the report listener.
                        Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        // The receiver posts on the review client's handler.
                        intent.putExtra("result_receiver", new ResultReceiverWrapper(client.handler, taskCompletionSource));
                        activity.startActivity(intent);
                        pendingTask = taskCompletionSource.getTask();
                    }
                    // Both paths end in the listener that reports the review.
                    final Context context = (Context) this.owner;
                    final RatingListener options = (RatingListener) this.payload;
                    pendingTask.addOnCompleteListener((OnCompleteListener) done -> {
                        kotlin.collections.i_2.k("", "");
                        kotlin.collections.i_2.k(
                                "",
                                ""
                        );
                        SystemClock.elapsedRealtime();
                        // The value passed is the negation of the static isFirstReport at call
                        // time, and the static is cleared afterwards. So every later report passes
                        // true, whatever its starting value was.
                        boolean firstReport = !ClickTracker.isFirstReport;
                        ClickTracker.report(context, options, firstReport);
                        ClickTracker.isFirstReport = false;
                    });
                }
            }
        } else if (task.isCanceled()) {
            kotlin.collections.i_2.k("CmEZZRBlNHARcg==", "0hfCiGxs");
            kotlin.collections.i_2.k("LG84ZwNlRlBbYR4gYGVHdTRzHCAzYT5jLmxUZA==", "gKkWof9X");
        } else {
            // On failure the exception and elapsed time are logged. If building that message
            // throws, a shorter line with only the elapsed time is logged instead, and either way
            // the rating listener is tracked.
            try {
                Exception exception = task.getException();
                Logger2.log(kotlin.collections.i_2.k("E29fZzllTFANYRwgAmUEdTFzQSAnchVvCDog", "TrpVz8rB") + exception + kotlin.collections.i_2.k("dHRZbTAg", "h6bwETyU") + (SystemClock.elapsedRealtime() - startTime));
                kotlin.collections.i_2.k("CmEZZRBlNHARcg==", "5GyZVmt4");
                kotlin.collections.i_2.k("H28CZzRleFAYYSogJmU0dTBzIiB3cj9vGTog", "kNM5JERA");
                Objects.toString(exception);
                kotlin.collections.i_2.k("cnQQbSEg", "l6RyDTFH");
                SystemClock.elapsedRealtime();
            } catch (Exception e) {
                Logger2.log(kotlin.collections.i_2.k("MG8fZyJlaFBbYR4gYGVHdTRzHCA1ciJvOTog", "lRwpNHsR") + (SystemClock.elapsedRealtime() - startTime));
                kotlin.collections.i_2.k("CmEZZRBlNHARcg==", "CPTSvTgg");
                kotlin.collections.i_2.k("E29fZzllTFANYRwgAmUEdTFzQSAnchVvNjog", "smKNDYi6");
                SystemClock.elapsedRealtime();
            }
            ClickTracker.track((Context) this.owner, (RatingListener) this.payload, true);
        }
    }

    /**
     * Review role: despite the parameter name, onComplete treats the first argument as the start
     * time of the request.
     */
    public ReviewFlowCallback(long timeoutMs, Context context, RatingListener listener, ReviewClient client) {
        this.delayMillis = timeoutMs;
        this.owner = context;
        this.payload = listener;
        this.extra = client;
    }

    /**
     * Store role, used only through execute.
     */
    public ReviewFlowCallback(SchedulerCore core, Iterable ids, JobContextImpl key, long delayMillis) {
        this.owner = core;
        this.payload = ids;
        this.extra = key;
        this.delayMillis = delayMillis;
    }

    /**
     * Executor role, used only through schedule, with the delay interpreted in the given unit.
     */
    public ReviewFlowCallback(ScheduledExecutor scheduledExecutor, Runnable runnable, long delayMillis, TimeUnit timeUnit) {
        this.owner = scheduledExecutor;
        this.payload = runnable;
        this.delayMillis = delayMillis;
        this.extra = timeUnit;
    }

    @Override // app.concurrent.TaskScheduler.Listener
    public ScheduledFuture schedule(Action action) {
        // The wrapper runnable receives the executor, the task and the action, and runs on the
        // executor's own service after the delay. The returned future lets the caller cancel it
        // before it fires.
        return ((ScheduledExecutor) this.owner).executorService.schedule(new DispatchRunnable(11, (ScheduledExecutor) this.owner, (Runnable) this.payload, action), this.delayMillis, (TimeUnit) this.extra);
    }

    @Override // showPreviewGuide.Registry.Step
    public Object execute() {
        SchedulerCore schedulerCore = (SchedulerCore) this.owner;
        EventStore eventStore = schedulerCore.store;
        // The ids are saved before the key's next-run time is written. For example, clock 2000 and
        // delayMillis 3000 record 5000 for the key.
        eventStore.saveAll((Iterable) this.payload);
        eventStore.save(schedulerCore.clock.now() + this.delayMillis, (JobContextImpl) this.extra);
        return null;
    }
}
