package app.ads2;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets one click through and drops the repeats of a quick double tap. */
public abstract class ViewClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 500L;

    public long lastClickTime;

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < MIN_CLICK_INTERVAL && this.lastClickTime != 0L) {
            return;
        }
        this.lastClickTime = now;
        onViewClick(view);
    }
}
