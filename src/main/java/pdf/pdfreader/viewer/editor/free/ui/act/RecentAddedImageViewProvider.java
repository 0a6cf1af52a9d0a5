/*
 * Function0 that returns one of two RecentAddedActivity views by kind: 0 gives the library image
 * button as an AppCompatImageView, and any other value gives the third tab's TextView.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedImageViewProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen at construction; every value except 0 takes the default branch.
     */
    public final int kind;
    public final RecentAddedActivity activity;

    public RecentAddedImageViewProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // The casts throw ClassCastException if the layout declares a different view type
                // under these ids.
                return (AppCompatImageView) hostActivity.findViewById(R.id.core_ib_library);
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return (TextView) hostActivity.findViewById(R.id.txt_tab_3);
        }
    }
}
