package listener;

/** Told whether the edits on screen can be undone or redone. */
public interface UnReDoStateListener {
    void onUnReDoStateChanged(boolean canUndo, boolean canRedo);
}
