package pdf.pdfreader.viewer.editor.free.utils.drag;

import java.util.Set;

/**
 * Turns a drag over a list (reported by the touch helper: started at a position, moved over a
 * range, finished) into selection changes of the list's items, handed to the callback.
 */
public class DragSelectionProcessor {

    /** How a drag selects: Simple selects every item the drag passes, and unselects those it leaves. */
    public enum Mode {
        Simple
    }

    /** The list's side of a drag selection. */
    public interface DragSelectionCallback {
        /** The positions selected when the drag started; null when the list does not say. */
        default Set<Integer> getSelectedItems() {
            return null;
        }

        /**
         * Selects (or unselects) the items from start to end, both included; isStart marks the
         * call made as the drag starts.
         */
        void onRangeSelected(int start, int end, boolean isSelected, boolean isStart);
    }

    public Mode mode = Mode.Simple;
    private final DragSelectionCallback callback;

    public DragSelectionProcessor(DragSelectionCallback callback) {
        this.callback = callback;
    }

    public void onSelectionStarted(int start) {
        callback.onRangeSelected(start, start, true, true);
    }

    public void onSelectChange(int start, int end, boolean isSelected) {
        callback.onRangeSelected(start, end, isSelected, false);
    }

    public void onSelectionFinished(int end) {
    }
}
