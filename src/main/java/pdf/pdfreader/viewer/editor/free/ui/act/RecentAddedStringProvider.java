/*
 * Function0 that returns, by kind, either a string extra from the activity's intent for 0 or a
 * LinearLayout found by a numeric resource id for any other value.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.LinearLayout;

public final class RecentAddedStringProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedStringProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecentAddedActivity recentAddedActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // getStringExtra returns null when the extra is absent, so callers using kind 0
                // must handle null.
                return recentAddedActivity.getIntent().getStringExtra(kotlin.collections.i_2.k("L3JYbTI=", "8TI7olzL"));
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                // The id is passed as a raw number rather than an R field, and the cast throws if
                // that view is not a LinearLayout.
                return (LinearLayout) recentAddedActivity.findViewById(2131363717);
        }
    }
}
