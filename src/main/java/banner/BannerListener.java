package banner;

/** Told how a banner request ended. */
public interface BannerListener {
    void onBannerShown();

    void onBannerFailed();
}
