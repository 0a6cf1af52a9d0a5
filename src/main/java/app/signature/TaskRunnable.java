/*
 * A single Runnable that runs one of several unrelated deferred jobs, chosen by kind. The jobs
 * are: refilling a SignCreateView path list, passing a billing result to a listener, making an
 * Install Referrer request, filtering queued measurement entries against stored values, sending a
 * measurement-enabled flag to a service, reporting a task failure, and running a Callable into a
 * result holder. The constructor used decides which object lands in target and which in payload,
 * so run casts both fields according to kind.
 */
package app.signature;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;

import app.files.adapter.SignPathAdapter;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhi;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import stats.StatsHolder;

import tasks.CheckedChangeListener;
import tasks.TaskHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int i, Object obj, Object obj2) {
        // Keeps the arguments in order: the first object becomes target and the second becomes
        // payload.
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    // Constructor for TaskRunnable with flag parameter
    public TaskRunnable(Object obj, int i, Object obj2, boolean z) {
        // The object order is swapped compared with the first constructor: the first object
        // becomes payload and the second becomes target. The boolean is ignored.
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    // Constructor for TaskRunnable with zzhi parameter
    public TaskRunnable(zzhi zzhiVar, zzbq zzbqVar, zzhi zzhiVar2) {
        // Always kind 2. The first zzhi becomes target and the zzbq becomes payload; the second
        // zzhi is not stored.
        this.kind = 2;
        this.payload = zzbqVar;
        this.target = zzhiVar;
    }

    @Override
    public final void run() {
        TaskHolder taskHolder;

        switch (kind) {
            case 0:
                // Kind 0 shows the content group and hides the loading layout (visibility 0 is
                // VISIBLE, 8 is GONE). It then replaces the adapter items with the payload list
                // and redraws.
                SignCreateView signCreateView = (SignCreateView) target;
                ((Group) signCreateView.binding.contentGroup).setVisibility(0);
                ((LinearLayout) signCreateView.binding.loadingLayout).setVisibility(8);
                SignPathAdapter adapter = signCreateView.adapter;
                ArrayList items = adapter.items;
                // Clearing before addAll makes this a full replacement, so running it twice does
                // not duplicate entries.
                items.clear();
                items.addAll((List) payload);
                adapter.notifyDataSetChanged();
                return;
            case 1:
                com.android.billingclient.api.b billing = (com.android.billingclient.api.b) payload;
                com.android.billingclient.api.e_2 result = (com.android.billingclient.api.e_2) target;
                // Kind 1 passes the target result to the listener at f.b on the payload client
                // with a null second argument, or only logs when that listener is null.
                if (billing.f.b != null) {
                    billing.f.b.c(result, null);
                    return;
                } else {
                    zzc.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 2:
                // Kind 2 sends a bundle holding the package name to zze on the payload. A null
                // response or any exception is only logged.
                final zzhi zzhiVar = (zzhi) target;
                final com.google.android.gms.measurement.internal.zzib zzibVar = zzhiVar.b.a;
                final com.google.android.gms.measurement.internal.zzhy zzhyVar = zzibVar.g;
                com.google.android.gms.measurement.internal.zzib.k(zzhyVar);
                zzhyVar.s();

                Bundle bundle = new Bundle();
                bundle.putString("package_name", zzhiVar.a);

                zzbq zzbqVar = (zzbq) payload;
                try {
                    Bundle bundleZze = zzbqVar.zze(bundle);
                    if (bundleZze == null) {
                        com.google.android.gms.measurement.internal.zzgt zzgtVar = zzibVar.f;
                        com.google.android.gms.measurement.internal.zzib.k(zzgtVar);
                        zzgtVar.g.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    com.google.android.gms.measurement.internal.zzgt zzgtVar2 = zzibVar.f;
                    com.google.android.gms.measurement.internal.zzib.k(zzgtVar2);
                    zzgtVar2.g.b(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }

                final com.google.android.gms.measurement.internal.zzhy zzhyVar2 = zzibVar.g;
                com.google.android.gms.measurement.internal.zzib.k(zzhyVar2);
                zzhyVar2.s();
                // After the request, this branch always ends by throwing, so control never reaches
                // case 3.
                throw new IllegalStateException("Unexpected call on client side");
            case 3:
                zzli zzliVar = (zzli) this.target;
                zzliVar.s();
                // Kind 3 does nothing below API level 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    StatsHolder statsHolder = ((zzib) zzliVar.b).e;
                    zzib.i(statsHolder);
                    SparseArray<Long> sparseArray = statsHolder.getEntries();

                    for(final zzog zzogVar : (List<zzog>) this.payload) {
                        final int key = zzogVar.c;
                        // An entry is skipped when the stored map already holds its key c with a
                        // value of at least b. For example, stored 10 with b 7 skips it, while
                        // stored 5 with b 7 adds it.
                        if (sparseArray.contains(key) && (Long) sparseArray.get(key) >= zzogVar.b) {
                            continue;
                        }
                        zzliVar.P().add(zzogVar);
                    }

                    // Q is called once after the loop, even if no entry was added.
                    zzliVar.Q();
                    return;
                } else {
                    return;
                }
            case 4:
                zznk zznkVar = (zznk) target;
                zzga zzgaVar = zznkVar.e;
                zzib zzibVar1 = (zzib) zznkVar.b;
                // Kind 4 only logs a failure when e is null. Otherwise it sends the payload
                // through y and then calls F, and a RemoteException from either call is logged
                // instead of thrown.
                if (zzgaVar == null) {
                    zzgt zzgtVar3 = zzibVar1.f;
                    zzib.k(zzgtVar3);
                    zzgtVar3.g.a("Failed to send measurementEnabled to service");
                } else {
                    try {
                        zzr zzrVar = (zzr) this.payload;
                        zzgaVar.y(zzrVar);
                        zznkVar.F();
                    } catch (RemoteException remoteException) {
                        zzgt zzgtVar4 = zzibVar1.f;
                        zzib.k(zzgtVar4);
                        zzgtVar4.g.b(remoteException, "Failed to send measurementEnabled to the service");
                    }
                }
                return;
            case 5:
                taskHolder = (TaskHolder) target;
                // Kind 5 holds the task holder's lock while it passes the payload task's exception
                // to the failure listener, if one is set; checkNotNull throws when the task has no
                // exception.
                synchronized (taskHolder.lock) {
                    OnFailureListener onFailureListener = ((TaskHolder) target).onFailureListener;
                    if (onFailureListener != null) {
                        Exception exception = ((Task) payload).getException();
                        Preconditions.checkNotNull(exception);
                        onFailureListener.onFailure(exception);
                    }
                }
                return;
            default:
                // Any other kind runs the target Callable and stores its value, or its failure, in
                // the payload holder.
                CheckedChangeListener checkedChangeListener = (CheckedChangeListener) payload;
                try {
                    checkedChangeListener.setResult(((Callable) target).call());
                } catch (Exception e) {
                    checkedChangeListener.setException(e);
                } catch (Throwable th) {
                    // A Throwable that is not an Exception is wrapped in a RuntimeException, so
                    // the holder always receives an Exception.
                    checkedChangeListener.setException(new RuntimeException(th));
                }
                return;
        }
    }
}
