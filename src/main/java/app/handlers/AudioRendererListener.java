/*
 * Declares renderer-side callbacks for audio and video: decoder initialisation and release, input
 * format changes, codec and sink errors, enable and disable counters, dropped frames, frame
 * processing offsets, underruns and position advancing. It also adds and removes audio sink
 * listeners and ties the listener to a player and an application looper, with release for
 * teardown. Because it extends four further listener interfaces, an implementer must provide their
 * methods as well.
 */
package app.handlers;

import android.os.Looper;

import androidx.media3.exoplayer.D_2;
import androidx.media3.exoplayer.audio.AudioSink;

import com.google.common.collect.ImmutableList;

public interface AudioRendererListener extends androidx.media3.common.u_2, androidx.media3.exoplayer.source.i_2,
        M0.c_2.a_2, androidx.media3.exoplayer.drm.a_2 {

    void onVideoInputFormatChanged(final androidx.media3.common.l format,
            final androidx.media3.exoplayer.h_2 decoderReuseEvaluation);

    void onVideoCodecError(final Exception cause);


    void onRenderedFirstFrame(final long eventTimeMs, final Object output);

    void onAudioDisabled(final androidx.media3.exoplayer.g_2 decoderCounters);


    /**
     * Receives the time of the event, how long initialisation took and the name of the decoder
     * that was set up.
     */
    void onAudioDecoderInitialized(final long eventTimeMs, final long initializationDurationMs, final String decoderName);


    /**
     * Reports how many frames were dropped over the elapsed period given in milliseconds.
     */
    void onDroppedFrames(final int count, final long elapsedMs);


    void onLoadStarted(final ImmutableList trackFormatArrays, final androidx.media3.exoplayer.source.h_2.b mediaPeriodId);


    /**
     * Receives the buffer size as an int and its length in milliseconds as a long.
     */
    void onAudioUnderrun(final int bufferSize, final long bufferSizeMs);

    void onAudioInputFormatChanged(final androidx.media3.common.l format,
            final androidx.media3.exoplayer.h_2 decoderReuseEvaluation);


    void onAudioCodecError(final Exception audioCodecError);


    void onVideoDecoderInitialized(final long eventTimeMs, final long initializationDurationMs, final String decoderName);


    /**
     * Reports a frame count together with the summed offset and the frame duration, both in
     * microseconds.
     */
    void onVideoFrameProcessingOffset(final int frameCount, final long totalOffsetUs, final long frameDurationUs);


    void onVideoDisabled(final androidx.media3.exoplayer.g_2 decoderCounters);


    void onAudioDecoderReleased(final String decoderName);

    void setAudioSinkListener(final AudioSink.a_2 audioSinkListener);

    /**
     * Receives the player together with the looper of the application thread it runs on.
     */
    void onPlayerReady(final D_2 player, final Looper applicationLooper);


    void onIdle();


    void onVideoDecoderReleased(final String decoderName);


    void onMetadataOutput(final PlaybackMetadata metadata);


    void removeAudioSinkListener(final AudioSink.a_2 audioSinkListener);


    void onAudioEnabled(final androidx.media3.exoplayer.g_2 decoderCounters);


    void release();

    void onVideoEnabled(final androidx.media3.exoplayer.g_2 decoderCounters);


    void onAudioSinkError(Exception audioSinkError);


    void onAudioPositionAdvancing(final long playoutStartSystemTimeMs);
}
