package pdf.pdfreader.viewer.editor.free.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The full-screen ads of the screens, by placement number (3 is the reader's exit). There is no ad
 * service here: a load reports that no ad came, and none can be shown.
 */
public final class FullScreenManage {
    public static final FullScreenManage INSTANCE = new FullScreenManage();

    /** Asks for an ad; true once one is loaded. */
    public boolean load(Activity activity, Runnable onLoaded, int placement, boolean preload) {
        return false;
    }

    public boolean canShow(Context context, int placement, boolean ignoreInterval, boolean ignoreLimit) {
        return false;
    }

    public void show(Activity activity, boolean immediately, String scene) {
    }

    public void release(int placement) {
    }
}
