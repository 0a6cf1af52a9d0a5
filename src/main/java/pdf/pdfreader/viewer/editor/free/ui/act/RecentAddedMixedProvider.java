/*
 * Function0 that picks one of three RecentAddedActivity views by kind: 0 gives the ad view, 1
 * gives the selected collection button as a LinearLayout, and any other value gives the bottom
 * selection view.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.LinearLayout;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedMixedProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; values other than 0 and 1 reach the default branch.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedMixedProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // The ad view and the bottom selection view are returned uncast, as plain View, so
                // any view type under those ids is accepted.
                return hostActivity.findViewById(R.id.adView);
            case 1:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return (LinearLayout) hostActivity.findViewById(R.id.core_selected_collection_btn);
            default:
                RecentAddedActivity.Companion companion3 = RecentAddedActivity.COMPANION;
                return hostActivity.findViewById(R.id.rvBottomSelect);
        }
    }
}
