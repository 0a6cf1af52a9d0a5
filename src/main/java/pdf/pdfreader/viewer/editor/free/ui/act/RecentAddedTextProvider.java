/*
 * Function0 that finds, by kind, either the second tab's TextView for 0 or the select_title view,
 * returned uncast, for any other value in RecentAddedActivity.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedTextProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Set at construction; every value except 0 selects select_title.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedTextProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // The cast throws ClassCastException if txt_tab_2 is not a TextView, and the call
                // returns null if the id is absent.
                return (TextView) hostActivity.findViewById(R.id.txt_tab_2);
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return hostActivity.findViewById(R.id.select_title);
        }
    }
}
