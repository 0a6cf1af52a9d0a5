package util;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click in each half second, so a double tap acts once. */
public abstract class SingleClickListener implements View.OnClickListener {
    /** When the last click went through; long ago at first. */
    private long lastClick = Long.MIN_VALUE / 2;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= 500L) {
            lastClick = now;
            onSingleClick(view);
        }
    }
}
