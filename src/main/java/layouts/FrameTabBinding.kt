package layouts

import android.view.View
import android.widget.FrameLayout

/** The annotate sub-tab bar (view_preview_annotate_sub_tab): its landscape and portrait frames. */
class FrameTabBinding(
    val root: View,
    val landscapeFrame: FrameLayout,
    val portraitFrame: FrameLayout,
)
