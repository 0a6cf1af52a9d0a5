package guide;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a screen's first-use guide is waiting to be shown. The reading screen's guide is asked
 * for by the screens that open it with a guide pending; it shows once.
 */
public final class GuideManager {
    private static GuideManager instance;
    public boolean pendingShow;
    public boolean shown;

    public static synchronized GuideManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    /** Shows the guide on the screen: the pending request is then used up. */
    public void show(Activity activity) {
        pendingShow = false;
        shown = true;
    }
}
