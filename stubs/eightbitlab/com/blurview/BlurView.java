// Stand-in for the BlurView library's view (not served by the registries): a frame for its
// children that keeps the blur settings it is given and draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A frame meant to blur what lies behind it; here it shows its own children only. */
public class BlurView extends FrameLayout {
    /** The settings of the blur set up by {@link #c}. */
    public static final class Settings {
        /** The blur radius. */
        public float a = 16f;
        /** The view whose content would be blurred. */
        public final ViewGroup root;
        /** The blur algorithm handed in. */
        public final Object algorithm;

        Settings(ViewGroup root, Object algorithm) {
            this.root = root;
            this.algorithm = algorithm;
        }
    }

    public Settings settings;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the blur up over root with the default algorithm; the returned settings take the radius. */
    public Settings b(ViewGroup root) {
        return c(root, null);
    }

    /** Sets the blur up over root with the given algorithm; the returned settings take the radius. */
    public Settings c(ViewGroup root, Object algorithm) {
        settings = new Settings(root, algorithm);
        return settings;
    }
}
