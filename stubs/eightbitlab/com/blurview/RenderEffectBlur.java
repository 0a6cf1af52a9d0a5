// Stand-in for the BlurView library (not served by the registries): its blur for Android 12 and
// newer. No blur is drawn here.
package eightbitlab.com.blurview;

/** The blur through the platform's RenderEffect (Android 12+). */
public class RenderEffectBlur implements BlurAlgorithm {
}
