package transition;

import androidx.transition.Slide;

/** A slide in from, or out to, the given edge (a Gravity value). */
public class SlideGravity extends Slide {
    public SlideGravity(int slideEdge) {
        super(slideEdge);
    }
}
