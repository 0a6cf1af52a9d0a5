package app.ads4;

/**
 * The view factory that an ad request names: the factory's app id and the view's id. This is kind 9
 * of app.pdf.util.ViewFactoryCallback, copied to stand with its callers (the loaders of this
 * package); that class stays out of the build, its other kinds being GMS measurement, Firebase
 * transport and asset-pack internals.
 */
public final class ViewFactoryCallback {
    public final Object owner;
    public final Object target;

    public ViewFactoryCallback(String accountId, String id) {
        this.target = accountId;
        this.owner = id;
    }
}
