package promo;

import android.app.Activity;

/**
 * The promotion banners that screens carry while the store runs an offer. There is no store here,
 * so no offer runs and there is nothing to pause, resume or detach.
 */
public final class PromoManager {
    private static final PromoManager INSTANCE = new PromoManager();

    public static PromoManager getInstance() {
        return INSTANCE;
    }

    public void detach(Activity activity) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
