/*
 * The constructor chosen decides which of two roles the object plays. Built with an EventTime, it
 * forwards a position discontinuity to an AnalyticsListener, passing flags and baseTimeUs as the
 * old and new positions. Built with an extractor, it encodes a cue sample into a Bundle and writes
 * the marshalled bytes to the extractor's output as one sample, whose time is computed from
 * baseTimeUs.
 */
package app.handlers;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;

public final class BundleSender implements x0.h_2.a_2, x0.f_2 {
    public final long baseTimeUs;
    public final int flags;
    public final Object owner;


    /**
     * Keeps the event time as owner and stores flags and baseTimeUs; extraTime is not stored.
     */
    public BundleSender(final AnalyticsListener.EventTime eventTime, final int flags, final long baseTimeUs, final long extraTime) {
        this.owner = eventTime;
        this.flags = flags;
        this.baseTimeUs = baseTimeUs;
    }

    /** Encodes the cues into a bundle and writes it as one sample to the extractor's output. */
    @Override
    public void accept(final Object obj) {
        final m1.d_2 sample = (m1.d_2) obj;
        m1.q_2 extractor = (m1.q_2) owner;
        fd.a_2.h(extractor.h);
        final Collection cues = sample.a;
        final long duration = sample.c;
        final m1.b encoder = new m1.b();
        final ArrayList bundles = new ArrayList<>(cues.size());
        for (final Object cue : cues) {
            bundles.add((Bundle) encoder.apply(cue));
        }
        final Bundle bundle = new Bundle();
        // The encoded cues go under key "c" and the duration under "d" in the bundle.
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", duration);
        // Marshals the bundle through a Parcel to get its bytes and then recycles the parcel; the
        // same byte length is used for the buffer, the output write and the sample metadata.
        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        final x0.n_2 buffer = extractor.c;
        buffer.D(marshall.length, marshall);
        extractor.a.f(marshall.length, buffer);
        final long sampleTimeUs = sample.b;
        long timeUs = this.baseTimeUs;
        // For a sample time of -9223372036854775807 (Long.MIN_VALUE plus one), the code passes
        // whether r equals Long.MAX_VALUE to fd.a_2.g and keeps timeUs at baseTimeUs.
        if (sampleTimeUs == -9223372036854775807L) {
            fd.a_2.g(extractor.h.r == Long.MAX_VALUE);
        }
        else {
            final long r = extractor.h.r;
            // When r is Long.MAX_VALUE the sample time is added to baseTimeUs; otherwise r takes
            // the place of the base. For example, a base of 1000 and a sample time of 500 give
            // 1500, or else 500 plus r.
            if (r == Long.MAX_VALUE) {
                timeUs += sampleTimeUs;
            }
            else {
                timeUs = sampleTimeUs + r;
            }
        }
        extractor.a.e(timeUs, this.flags, marshall.length, 0, null);
    }

    @Override
    public void invoke(final Object o) {
        final AnalyticsListener listener = (AnalyticsListener) o;
        final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        listener.onPositionDiscontinuity(this.flags, this.baseTimeUs, eventTime);
    }

    public BundleSender(final m1.q_2 extractor, final long baseTimeUs, final int flags) {
        this.owner = extractor;
        this.baseTimeUs = baseTimeUs;
        this.flags = flags;
    }

}
