/*
 * Wraps one of several deferred tasks in a Runnable; the constructor stores a kind code and a
 * target, and run casts target to the type that kind expects and acts on it. Kind 0 refreshes the
 * presentation frame's toolbar and kind 1 reattaches a spreadsheet hyperlink listener, each only
 * while its controller is not disposed. Kinds 2 to 4 and the default branch act on billing and
 * measurement objects. The second constructor fixes kind to 4 for a zzne target, so callers of
 * that form cannot pair it with a mismatched kind.
 */
package app.presentation;

import android.content.ComponentName;
import android.content.Context;

import com.android.billingclient.api.C_2;
import com.android.billingclient.api.P_2;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzne;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzpo;

import java.util.Objects;

import callback.HyperlinkListener;
import lib.zj.office.ss.control.Spreadsheet;
import sheet.SpreadsheetController;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, final int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void run() {
        // kind selects which deferred task runs against target
        switch (kind) {
            case 0:
            {
                PresentationController foo = ((PresentationController) target);
                // This runs later from a posted queue, so the disposed check stops it from
                // touching a frame that dispose has already torn down.
                if (!foo.disposed) {
                    foo.getFrame().updateToolbar();
                }
                break;
            }

            case 1:
            {
                SpreadsheetController _foo = (SpreadsheetController) target;
                Spreadsheet spreadsheet = _foo.spreadsheet;
                // Copies the hyperlink listener from the spreadsheet's own controller onto the
                // view; an absent listener or a disposed controller leaves the view unchanged.
                if (!_foo.disposed) {
                    HyperlinkListener hyperlinkListener = spreadsheet.control.controller.hyperlinkListener;
                    if (hyperlinkListener != null) {
                        // Exceptions from setHyperlinkListener are swallowed so they do not
                        // propagate out of run.
                        try {
                            spreadsheet.setHyperlinkListener(hyperlinkListener);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }

            case 2:
            {
                final C_2 foo = (C_2) target;
                final com.android.billingclient.api.b baz = foo.e;
                baz.y(0);
                // The same P_2.k value is passed to x together with the EXECUTE_ASYNC_TIMEOUT code
                // and then handed to foo.d.
                zzjd bar = zzjd.EXECUTE_ASYNC_TIMEOUT;
                com.android.billingclient.api.e_2 _bar = P_2.k;
                baz.x(foo.d, _bar, bar);
                foo.d(_bar);
                break;
            }
            case 3: {
                zzli audiourlhandle = (zzli) target;
                audiourlhandle.O();
                break;
            }
            case 4: {
                zzne cwl = (zzne) target;
                final zznk zznk = cwl.c;
                // The service ComponentName is built from the context held by zznk.b, so b must be
                // a zzib at this point.
                final Context context = ((zzib) zznk.b).a;
                zznk.D(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                break;
            }
            default:
            {
                zzib measurement = ((zzib) target);
                zzpo zzpo = measurement.i;
                zzib.i(zzpo);
                zzpo.s();
                // Only when N() returns 1 does this cancel any scheduled job and start
                // TaskRunnable kind 7; any other value just logs that the trigger was not
                // registered.
                if (zzpo.N() == 1L) {
                    final zzli zzli = measurement.m;
                    zzib.j(zzli);
                    zzli.s();
                    final jobs.ScheduledJob job = zzli.m;
                    // A null job means nothing is scheduled, so cancel is skipped.
                    if (job != null) {
                        job.cancel();
                    }
                    zzib.j(zzli);
                    app.bridge.TaskRunnable barfoo = new app.bridge.TaskRunnable(zzli, 7);
                    // A plain Thread runs the task off the caller's thread and is never joined.
                    final Thread thread = new Thread(barfoo);
                    thread.start();
                } else {
                    final zzgt zzj = measurement.f;
                    zzib.k(zzj);
                    zzj.j.a("registerTrigger called but app not eligible");
                }
                break;
            }
        }
    }

    /**
     * requireNonNull throws NullPointerException for a null zzne before target is stored.
     */
    public DispatchRunnable(zzne cwl) {
        kind = 4;
        Objects.requireNonNull(cwl);
        this.target = cwl;
    }
}
