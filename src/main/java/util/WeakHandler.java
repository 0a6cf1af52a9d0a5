package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands its messages to an owner it does not keep alive. */
public class WeakHandler<T extends WeakHandler.Callback> extends Handler {
    public interface Callback {
        void handleMessage(Message message);
    }

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message message) {
        T target = owner.get();
        if (target != null) {
            target.handleMessage(message);
        }
    }
}
