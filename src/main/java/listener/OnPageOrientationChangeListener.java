package listener;

/** Told before and after the reader lays its pages out for a new screen orientation. */
public interface OnPageOrientationChangeListener {
    void beforeChange();

    void afterChanged();
}
