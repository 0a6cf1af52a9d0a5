package app.panel;

/**
 * The callbacks of a panel's work: onStart as it begins, onFinish as it ends
 * (OldSearchPanelCallbacks ties them to its screen's loading dialog).
 * The int is the tag R8 gave the merged constructors; it is not used.
 */
public abstract class PanelCallbackBase {
    public PanelCallbackBase(int tag) {
    }

    public abstract void onStart();

    public abstract void onFinish();
}
