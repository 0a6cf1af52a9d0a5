/*
 * Function0 whose kind picks the view it returns: 0 finds the lottie loading view inside the view
 * held by loadingView, and any other value finds rl_bg in the whole activity.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedHeaderProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Set once at construction; only 0 is handled apart from the default.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedHeaderProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecentAddedActivity recentAddedActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // loadingView's value is read first, so the lookup is limited to that view rather
                // than the whole activity.
                return ((View) recentAddedActivity.loadingView.getValue()).findViewById(R.id.lottie_loading);
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return recentAddedActivity.findViewById(R.id.rl_bg);
        }
    }
}
