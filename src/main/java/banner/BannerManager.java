package banner;

import android.app.Activity;
import android.view.ViewGroup;

import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation;

/**
 * Puts a banner ad into a screen's ad container. There is no ad service here, so no banner ever
 * fills: the container stays empty and the listener hears that the request failed.
 */
public final class BannerManager {
    public static final class Holder {
        public static final BannerManager INSTANCE = new BannerManager();
    }

    public void load(Activity activity, ViewGroup container, BannerLoadingAnimation loading, BannerListener listener,
                     String placement) {
        if (listener != null) {
            listener.onBannerFailed();
        }
    }

    /** A new request in place of the shown banner. */
    public void reload(Activity activity, ViewGroup container, BannerLoadingAnimation loading, BannerListener listener,
                       String placement) {
        load(activity, container, loading, listener, placement);
    }
}
