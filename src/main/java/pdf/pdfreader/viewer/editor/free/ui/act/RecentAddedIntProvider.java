/*
 * Function0 that returns either an intent value or a view, by kind: 0 reads an int extra from the
 * activity's intent and boxes it as an Integer, and any other value finds the core_not_thing image
 * view.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import androidx.appcompat.widget.AppCompatImageView;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedIntProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; only 0 reads the intent.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedIntProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecentAddedActivity recentAddedActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // If the extra is missing, getIntExtra returns the default given here, 0.
                return Integer.valueOf(recentAddedActivity.getIntent().getIntExtra(kotlin.collections.i_2.k("PmkBZQx5KGU=", "BfWEDlx0"), 0));
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return (AppCompatImageView) recentAddedActivity.findViewById(R.id.core_not_thing);
        }
    }
}
