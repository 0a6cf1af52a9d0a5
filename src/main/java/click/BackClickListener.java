package click;

import android.app.Activity;
import android.view.View;

/** A back arrow drawn by a screen itself: it does what the system back does there. */
public final class BackClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
