/*
 * A Function0 that, on each invoke, looks up one RecentAddedActivity view chosen by kind: 0 gives
 * the collection bottom bar, 1 gives the check box, and any other value gives the selected top
 * bar.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedCheckBoxProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; any value other than 0 or 1 falls through to the default branch.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedCheckBoxProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // findViewById runs on every invoke, so it returns null if the id is absent from
                // the current layout, and the cast throws if the view has a different type.
                return (LinearLayout) hostActivity.findViewById(R.id.collection_bottom_bar);
            case 1:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return (CheckBox) hostActivity.findViewById(R.id.checkBox);
            default:
                RecentAddedActivity.Companion companion3 = RecentAddedActivity.COMPANION;
                return (LinearLayout) hostActivity.findViewById(R.id.core_selected_top_bar);
        }
    }
}
