package adcontext;

import android.app.Activity;

/** An app-open unit that is loaded for one activity: the unit id and that activity. */
public final class AdContextBinder {
    public final String unitId;
    public final Activity activity;

    public AdContextBinder(String unitId, Activity activity) {
        this.unitId = unitId;
        this.activity = activity;
    }
}
