/*
 * Function0 that returns the first tab's TextView for kind 0, and otherwise a string extra read
 * from the activity's intent.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedTitleProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; any value other than 0 reads the intent.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedTitleProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecentAddedActivity recentAddedActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                return (TextView) recentAddedActivity.findViewById(R.id.txt_tab_1);
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                // getStringExtra returns null if the intent lacks the extra, so callers must allow
                // a null result.
                return recentAddedActivity.getIntent().getStringExtra(kotlin.collections.i_2.k("PnICbQ==", "p6fuVxSx"));
        }
    }
}
