// Stand-in for the BlurView library (not served by the registries): the blur algorithm that a
// BlurView is set up with. No blur is drawn here.
package eightbitlab.com.blurview;

/** How a BlurView would blur what lies behind it. */
public interface BlurAlgorithm {
}
