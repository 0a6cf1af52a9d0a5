package app.preview.listeners;

/**
 * Told when the preview menu sheet's tip row (merge or split tip, kind 0 of MergeTipClickListener
 * and SplitTipClickListener) is tapped; the sheet closes after it.
 */
public interface PreviewActionListener {
    void onAction();
}
