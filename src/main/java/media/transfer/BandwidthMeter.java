/*
 * Declares a meter that accepts listeners paired with a Handler and exposes a DialogManager
 * through getBandwidthMeter. ListenerSet keeps its holders in a CopyOnWriteArrayList, so the list
 * can be iterated while listeners are added or removed.
 */
package media.transfer;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    void addEventListener(Handler handler, BandwidthListener eventListener);

    DialogManager getBandwidthMeter();

    void removeEventListener(BandwidthListener eventListener);

    public interface BandwidthListener {
        /**
         * Receives one sample: elapsed milliseconds, a byte count and a bits-per-second value.
         */
        void onBandwidthSample(int elapsedMs, long bytes, long bitsPerSecond);

        final class ListenerSet {
            public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public static final class ListenerHolder {
                public boolean released;
                public final Handler handler;
                public final BandwidthListener listener;

                public ListenerHolder(Handler handler, BandwidthListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }
            }
        }
    }
}
