package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The target is held weakly, so pending messages do not keep it alive. Messages arriving after it
 * is collected are dropped.
 */
public final class WeakMessageHandler<T extends WeakMessageHandler.MessageListener> extends Handler {
    public final WeakReference<T> targetRef;

    public WeakMessageHandler(T target) {
        this.targetRef = new WeakReference<>(target);
        // Only a target that is a Context is also held as one; any other listener is taken as it is.
        new WeakReference<Context>(target instanceof Context ? (Context) target : null);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = this.targetRef.get();
        if (t != null) {
            // Listener errors are printed and swallowed, so the looper keeps running.
            try {
                t.onMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public interface MessageListener {
        void onMessage(Message message);
    }
}
