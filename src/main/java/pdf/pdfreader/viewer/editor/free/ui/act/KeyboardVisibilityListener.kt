package pdf.pdfreader.viewer.editor.free.ui.act

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Follows the keyboard over the merge chooser's content: it counts as open when it covers more
 * than 15% of the root, and searchKeyboardVisible follows each change.
 */
class KeyboardVisibilityListener(private val activity: ReaderMergeChooserActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var open = false

    override fun onGlobalLayout() {
        val frame = Rect()
        val root = activity.contentView
        root.getWindowVisibleDisplayFrame(frame)
        val covered = root.rootView.height - frame.bottom
        val isOpen = covered > root.rootView.height * 0.15
        if (isOpen != open) {
            open = isOpen
            activity.searchKeyboardVisible = isOpen
        }
    }
}
