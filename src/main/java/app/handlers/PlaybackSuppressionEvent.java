/*
 * Keeps only the suppression reason from its constructor arguments and forwards it to an
 * AnalyticsListener when invoked.
 */
package app.handlers;

public final class PlaybackSuppressionEvent implements x0.h_2.a_2 {
    public final int reason;

    public PlaybackSuppressionEvent(final AnalyticsListener.EventTime eventTime, final int reason,
            final androidx.media3.common.v_2 previous, final androidx.media3.common.v_2 current) {
        this.reason = reason;
    }

    @Override
    public void invoke(final Object obj) {
        final AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // The object passed in must be an AnalyticsListener, or the cast throws
        // ClassCastException.
        analyticsListener.onPlaybackSuppressionReasonChanged(this.reason);
    }
}
