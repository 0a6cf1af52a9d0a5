/*
 * Wraps one onBandwidthSample call with fixed arguments as a Runnable, so the call can be queued,
 * for example on a Handler, and run later against the holder's listener.
 */
package media.transfer;

public final class BandwidthSampleTask implements Runnable {
    public final BandwidthMeter.BandwidthListener.ListenerSet.ListenerHolder holder;
    public final int elapsedMs;
    public final long bytes;
    public final long bitsPerSecond;

    public BandwidthSampleTask(BandwidthMeter.BandwidthListener.ListenerSet.ListenerHolder listenerHolder, int elapsedMs, long bytes, long bitsPerSecond) {
        this.holder = listenerHolder;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitsPerSecond = bitsPerSecond;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The values were captured at construction, so the listener sees the sample as it was when
        // the task was made.
        this.holder.listener.onBandwidthSample(this.elapsedMs, this.bytes, this.bitsPerSecond);
    }
}
