/*
 * Value holder pairing start and end times with bounds and a label; the RectF reference is stored
 * as given, not copied.
 */
package pdf.render.page;

import android.graphics.RectF;

public final class ProgressRecord {

    public final long startTime;

    public final RectF bounds;

    public final String label;

    public final long endTime;

    public ProgressRecord(long startTime, RectF bounds, String label, long endTime) {
        this.startTime = startTime;
        this.bounds = bounds;
        this.label = label;
        this.endTime = endTime;
    }
}
