package stats;

import android.os.SystemClock;

/**
 * Counts how long a document is read: the time between start and pause, while counting and
 * enabled, added to readTime (milliseconds), which a recreated screen carries on from.
 */
public final class ReadTimer {
    public long readTime;
    public boolean counting;
    public boolean enabled;
    private long startedAt = -1L;

    public ReadTimer(long readTime) {
        this.readTime = readTime;
    }

    public void start() {
        if (counting && enabled && startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            readTime += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1L;
        }
    }

    /** The time read, in whole minutes: "0", "1" ... */
    public String getReadTimeText() {
        pause();
        return String.valueOf(readTime / 60000L);
    }
}
