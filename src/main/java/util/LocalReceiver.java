package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/** A broadcast receiver that hands what it receives to an owner it does not keep alive. */
public class LocalReceiver<T extends LocalReceiver.Callback> extends BroadcastReceiver {
    public interface Callback {
        void onReceive(Context context, String action, Intent intent);
    }

    private final WeakReference<T> owner;

    public LocalReceiver(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T target = owner.get();
        if (target != null && intent != null && intent.getAction() != null) {
            target.onReceive(context, intent.getAction(), intent);
        }
    }
}
