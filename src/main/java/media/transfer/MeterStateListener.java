/*
 * Reacts to state changes for a DialogManager meter while holding its lock. When the state
 * actually changes to one other than 0, 1 or 8, it sets the bitrate for the new state, records a
 * sample covering the time since the previous one, and resets the byte and timing counters and the
 * sliding window, so the next period starts from zero.
 */
package media.transfer;

import android.os.SystemClock;

import platform.ApplyListener;

public final class MeterStateListener implements ApplyListener.Listener {
    public final DialogManager meter;

    public MeterStateListener(DialogManager dialogManager) {
        this.meter = dialogManager;
    }

    @Override // platform.ApplyListener.Listener
    public final void onStateChanged(int newState) {
        DialogManager dialogManager = this.meter;
        synchronized (dialogManager) {
            boolean hasSamples = true;
            // Once the state is non-zero, changes are ignored unless allowUpdate is set.
            if (dialogManager.playbackState != 0 && !dialogManager.allowUpdate) {
                return;
            }
            int currentState = dialogManager.playbackState;
            if (currentState != newState) {
                dialogManager.playbackState = newState;
                // A change to 0, 1 or 8 only stores the new state; no sample is recorded.
                if (newState != 1 && newState != 0 && newState != 8) {
                    dialogManager.currentBitrate = dialogManager.bitrateFor(newState);
                    dialogManager.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    DialogManager dialogManager2 = this.meter;
                    if (dialogManager2.sampleCount <= 0) {
                        hasSamples = false;
                    }
                    // Example: last sample at 10000 ms, now 12500 ms and sampleCount 3 give an
                    // elapsed value of 2500; with no samples yet the elapsed value is 0.
                    dialogManager2.recordSample(hasSamples ? (int) (elapsedRealtime - dialogManager2.lastSampleTimeMs) : 0, dialogManager2.bytesTransferred, dialogManager2.currentBitrate);
                    dialogManager2.lastSampleTimeMs = elapsedRealtime;
                    dialogManager2.bytesTransferred = 0L;
                    dialogManager2.bytesInSample = 0L;
                    dialogManager2.timeInSample = 0L;
                    WeightedPercentileTracker weightedPercentileTracker = dialogManager2.slidingWindow;
                    // Clearing the window and setting sortOrder to -1 marks it unsorted, so the
                    // next addSample or getPercentile sorts before use.
                    weightedPercentileTracker.samples.clear();
                    weightedPercentileTracker.sortOrder = -1;
                    weightedPercentileTracker.nextIndex = 0;
                    weightedPercentileTracker.totalWeight = 0;
                }
            }
        }
    }
}
