/*
 * A Runnable that performs one small action on target, chosen by kind: switching a SignCreateView
 * to its loading state, sending an event to a document control, calling y on a zznk, telling a
 * reward dialog dispatcher it finished, or waking threads waiting on a GPUImage field.
 */
package app.signature;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;

import com.google.android.gms.measurement.internal.zznk;

import db.ControlHolder;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import lib.zj.office.wp.control.Word;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView;

import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController;
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardDialogDispatcher;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the reverse of TaskRunnable kind 0: the content group is hidden (8)
                // and the loading layout is shown (0).
                SignCreateView signCreateView = (SignCreateView) this.target;
                ((Group) signCreateView.binding.contentGroup).setVisibility(8);
                ((LinearLayout) signCreateView.binding.loadingLayout).setVisibility(0);
                return;
            case 1:
                ((ControlHolder) this.target).owner.getControl().sendEvent(536870922, null);
                return;
            case 2:
                ((zznk) this.target).y();
                return;
            case 3:
                RewardDialogDispatcher dispatcher = ((RewardAdController)this.target).callback;
                // With no dispatcher nothing happens; otherwise onFinished is called with false.
                if (dispatcher != null) {
                    dispatcher.onFinished(false);
                }
                return;
            case 4:
                ((Word) this.target).control.sendEvent(536870922, null);
                return;
            default:
                // The lock on f must be held to call notify, or Java throws
                // IllegalMonitorStateException. Calling a before notify, under the same lock,
                // means a woken waiter sees its effect.
                synchronized (((GPUImage) this.target).f) {
                    ((GPUImage) this.target).f.a();
                    ((GPUImage) this.target).f.notify();
                }
        }
    }
}
