// Stand-in for the BlurView library (not served by the registries): its blur before Android 12.
// No blur is drawn here.
package eightbitlab.com.blurview;

import android.content.Context;

/** The blur through RenderScript (before Android 12), made for a context. */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
