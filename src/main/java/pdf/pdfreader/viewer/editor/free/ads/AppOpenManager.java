package pdf.pdfreader.viewer.editor.free.ads;

/**
 * The ad shown when the program comes back to the front. There is no ad service here, so none is
 * shown; skipNextShow lets a screen that goes away and comes back (a file picker, a permission)
 * pass on the next one.
 */
public final class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();
    public boolean skipNextShow;

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public static AppOpenManager get() {
        return INSTANCE;
    }
}
