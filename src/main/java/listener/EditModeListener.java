package listener;

/** Told when the reader enters or leaves an edit mode. */
public interface EditModeListener {
    void onModeChanged(int mode, int state);
}
