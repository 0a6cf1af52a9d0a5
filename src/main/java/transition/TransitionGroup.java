package transition;

import androidx.transition.TransitionSet;

/** Transitions that run together (TransitionSet's default ordering). */
public class TransitionGroup extends TransitionSet {
}
