/*
 * Function0 that returns, by kind, either the collection content LinearLayout for 0 or the
 * txt_select TextView for any other value of RecentAddedActivity.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.widget.LinearLayout;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

public final class RecentAddedLayoutProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The activity is read on every invoke, so the lookup always reflects its current layout.
     */
    public final RecentAddedActivity activity;

    public RecentAddedLayoutProvider(RecentAddedActivity recentAddedActivity, int i) {
        this.kind = i;
        this.activity = recentAddedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (this.kind) {
            case 0:
                RecentAddedActivity.Companion companion = RecentAddedActivity.COMPANION;
                // A missing id gives null, while a view of another type throws ClassCastException
                // on the cast.
                return (LinearLayout) hostActivity.findViewById(R.id.collection_content);
            default:
                RecentAddedActivity.Companion companion2 = RecentAddedActivity.COMPANION;
                return (TextView) hostActivity.findViewById(R.id.txt_select);
        }
    }
}
