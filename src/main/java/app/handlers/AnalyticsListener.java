/*
 * Declares callbacks for playback analytics, together with two value types they carry. Events
 * pairs the flags object it is given with one EventTime per flag and copies only the entries for
 * listed flags. EventTime is an immutable snapshot of when, and at which timeline position, an
 * event happened, and it is compared field by field. The callbacks receive player errors, decoder
 * counters, position jumps, suppression reason changes, media metadata and completed loads.
 */
package app.handlers;

import android.util.SparseArray;

import androidx.media3.common.F_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.k_2;
import androidx.media3.common.y_2;
import androidx.media3.exoplayer.D_2;
import androidx.media3.exoplayer.g_2;
import androidx.media3.exoplayer.source.h_2;

import com.google.common.base.Objects;

public interface AnalyticsListener {

    /**
     * Keeps the flags object under the name trackGroups, plus a lookup from each listed flag to
     * its EventTime.
     */
    final class Events {
        public final k_2 trackGroups;

        public final SparseArray<EventTime> eventTimes;

        /**
         * @param flags The flags of the events that occurred.
         * @param eventTimes The {@link EventTime} of each flag in {@code flags}; every flag must have one.
         */
        public Events(k_2 flags, SparseArray<EventTime> eventTimes) {
            this.trackGroups = flags;
            // Sizes the copy to the number of flags and appends them in the order trackGroups.a(i)
            // yields; entries in the passed array whose flag is not listed are dropped.
            SparseArray<EventTime> copy = new SparseArray<>(trackGroups.a.size());
            for (int i = 0; i < trackGroups.a.size(); i++) {
                final int event = trackGroups.a(i);
                // requireNonNull makes construction fail with NullPointerException when any listed
                // flag has no EventTime, so every value in the copy is non-null.
                copy.append(event, java.util.Objects.requireNonNull(eventTimes.get(event)));
            }
            this.eventTimes = copy;
        }

        /** Returns whether the given event occurred. */
        public boolean containsEvent(int event) {
            // Delegates to the flags' get, so an event that is not in the set yields false.
            return trackGroups.a.get(event);
        }

    }

    /**
     * Records the wall-clock time and the timeline, window and media period the event refers to.
     * It also records the timeline, window and period that were current at the time, the positions
     * and the buffered duration.
     */
    final class EventTime {
        public final long realtimeMs;
        public final y_2 timeline;
        public final int windowIndex;
        public final h_2.b mediaPeriodId;
        public final long eventPositionMs;
        public final y_2 currentTimeline;
        public final int currentWindowIndex;
        public final h_2.b currentMediaPeriodId;
        public final long contentPositionMs;
        public final long totalBufferedDurationMs;


        public EventTime(
                long realtimeMs,
                y_2 timeline,
                int windowIndex,
                h_2.b mediaPeriodId,
                long eventPositionMs,
                y_2 currentTimeline,
                int currentWindowIndex,
                h_2.b currentMediaPeriodId,
                long currentPlaybackPositionMs,
                long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            // The constructor argument currentPlaybackPositionMs is stored under the name
            // contentPositionMs.
            this.contentPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Because EventTime is final, this exact class check behaves like an instanceof check.
            if (o == null || EventTime.class != o.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) o;
            // Compares the primitive fields first and the four reference fields through
            // Objects.equal, which treats two nulls as equal.
            return realtimeMs == eventTime.realtimeMs
                    && windowIndex == eventTime.windowIndex
                    && eventPositionMs == eventTime.eventPositionMs
                    && currentWindowIndex == eventTime.currentWindowIndex
                    && contentPositionMs == eventTime.contentPositionMs
                    && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && Objects.equal(timeline, eventTime.timeline)
                    && Objects.equal(mediaPeriodId, eventTime.mediaPeriodId)
                    && Objects.equal(currentTimeline, eventTime.currentTimeline)
                    && Objects.equal(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal snapshots get equal hash
            // codes.
            return Objects.hashCode(
                    realtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPositionMs,
                    currentTimeline,
                    currentWindowIndex,
                    currentMediaPeriodId,
                    contentPositionMs,
                    totalBufferedDurationMs);
        }

    }

    void onPlayerError(final PlaybackException error);

    void onVideoDisabledCounters(final g_2 videoDisabledCounters);

    void onEvents(D_2 player, Events events);

    void onTrackSelectionParametersChanged(final J0.m trackSelectionParameters);

    /**
     * The old position is an int and the new one a long; BundleSender.invoke passes its flags and
     * baseTimeUs fields into these two parameters.
     */
    void onPositionDiscontinuity(final int oldPositionMs, final long newPositionMs, final EventTime eventTime);

    /**
     * PlaybackSuppressionEvent.invoke forwards the reason it stored into this callback.
     */
    void onPlaybackSuppressionReasonChanged(final int playbackSuppressionReason);

    void onMediaMetadataChanged(final F_2 mediaMetadata);

    /**
     * MultiEventHandler.invoke calls this with its owner as the event time and its payload as the
     * load info.
     */
    void onLoadCompleted(EventTime eventTime, J0.m loadEventInfo);
}
