/*
 * Tracks whether the soft keyboard is open in a PDFChooseActivity on each global layout pass and
 * stores the result in activity.pickerReady. It acts only when that flag flips, and logs an event
 * when the keyboard opens while the search field has focus.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.analytics.EventLogger
import tools.LogTags

class KeyboardVisibilityListener(private val activity: PDFChooseActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        activity.rootView.getWindowVisibleDisplayFrame(r)
        val heightDiff = activity.rootView.rootView.height - r.bottom
        // Open means more than 15% of the root height lies below the visible frame. For example,
        // with height 2000 and r.bottom 1400 the difference is 600, which is more than 300, so the
        // keyboard counts as open.
        val isOpen = heightDiff > activity.rootView.rootView.height * 0.15
        // Because the result is checked against the stored flag, repeated layout passes in the
        // same state do nothing.
        if (isOpen != activity.pickerReady) {
            activity.pickerReady = isOpen
            if (isOpen) {
                // The open event is logged only while searchEditText holds focus.
                if (activity.searchEditText.hasFocus()) {
                    EventLogger.logEvent(
                        activity,
                        kotlin.collections.i_2.k("AG8ebDVfJmhYbxRl", "sFtqFE7G"),
                        kotlin.collections.i_2.k(
                            "IG8IbCtfNmVWcgRobWNaaTJr",
                            "7WTgXEQg"
                        ), activity.getToolTag(), false
                    )
                }
                kotlin.collections.i_2.k("KGQLQzBvN3MRQTB0HXYsdHk=", "5lbeBJqY")
                kotlin.collections.i_2.k("K2gCd3hrPXkWbzJyZA==", "bHkV3L5N")
                LogTags.tag
            } else {
                kotlin.collections.i_2.k("ImRXQwZvKXNSQQR0W3ZfdHk=", "vCR1nF7o")
                kotlin.collections.i_2.k("KmlcZXZrI3lVbwZyZA==", "P9B8VFdO")
                LogTags.tag
            }
        }
    }


}
