/*
 * Holds one of two jobs, chosen by the constructor that built it, and performs it when run. The
 * first form puts completionSource into the pending store, arranges for it to be dropped once its
 * task completes, counts the call in bindCount and starts the wrapped task. The second form
 * converts the download id list and makes a remote call on the pack service. In that form,
 * completionSource is failed here only when the call throws RemoteException. The fence source is
 * handed only to the BaseTask constructor.
 */
package app.download;

import android.os.RemoteException;


import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.p_2;
import com.google.android.play.core.assetpacks.z_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Either registers a pending request and starts a task on the service ({@code kind == 0}),
 * or cancels downloads through the asset pack service ({@code kind == 1}).
 */
public final class ServiceCallTask extends BaseTask {
  /**
   * Picks the branch in run: 0 is the pending-store job and 1 is the remote call. Any value other
   * than 0 takes the default branch.
   */
  public final int kind;

  public final TaskCompletionSource completionSource;

  /**
   * target and argument hold different types for each kind, and run casts them to match, so each
   * must be set by the matching constructor.
   */
  public final Object target;

  public final Object argument;

  public ServiceCallTask(PendingStore pendingStore, TaskCompletionSource fence,
    TaskCompletionSource completionSource, BaseTask op) {
    super(fence);
    kind = 0;
    this.completionSource = completionSource;
    argument = op;
    target = pendingStore;
  }

  public ServiceCallTask(
      z_2 packService,
      TaskCompletionSource fence,
      List downloadIds,
      TaskCompletionSource completionSource) {
    super(fence);
    kind = 1;
    this.argument = downloadIds;
    this.completionSource = completionSource;
    target = packService;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The listener removes the source under this same lock, so its removal cannot interleave
        // with the add and listener registration.
        synchronized (((PendingStore) target).lock) {
          PendingStore pendingStore = ((PendingStore) target);
          pendingStore.pendingSources.add(completionSource);
          completionSource.getTask().addOnCompleteListener(
              task -> {
                // app.lock.ActionHandler's kind 1, copied here: the finished source leaves the store.
                PendingStore pending = (PendingStore) target;
                TaskCompletionSource source = completionSource;
                synchronized (pending.lock) {
                  pending.pendingSources.remove(source);
                }
              });

          // getAndIncrement returns the count before the increment. The first call sees 0 and logs
          // nothing, and a second call sees 1 and logs. startTask runs in both cases.
          if (((PendingStore) target).bindCount.getAndIncrement() > 0) {
            ((PendingStore) target).logger.d("Already connected to the service.");
          }
          PendingStore.startTask((PendingStore) target, (BaseTask) argument);
        }
        break;
      default:
        z_2 packService = (z_2) target;
        List downloadIds = (List) argument;
        // The id list is converted by z_2.n, and its result is the list passed to the remote call.
        ArrayList bundle = z_2.n(downloadIds);
        try {
          // completionSource goes into the p_2 callback object. Only the RemoteException path
          // completes it directly in this method.
          packService.d.m.p0(
              packService.a, bundle, z_2.j(), new p_2(packService, completionSource));
        } catch (RemoteException e) {
          // The RemoteException is logged and completionSource is failed with it.
          z_2.g.c(e, "cancelDownloads(%s)", downloadIds);
          completionSource.trySetException(e);
        }
        return;
    }
  }

}
