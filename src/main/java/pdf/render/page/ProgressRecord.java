package pdf.render.page;

import android.graphics.RectF;

public final class ProgressRecord {

    public final long startTime;

    public final RectF bounds;

    public final String label;

    public final long endTime;

    public ProgressRecord(long j, RectF rectF, String str, long j2) {
        this.startTime = j;
        this.bounds = rectF;
        this.label = str;
        this.endTime = j2;
    }
}
