package binding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The add-pages tile of the adjust pager (layout toolbar): its two rows, add from files and take
 * with the camera. [kind] is the layout's number as its creator passes it.
 */
class ToolbarBinding(
    val kind: Int,
    val root: ConstraintLayout,
    val firstRow: LinearLayout,
    val secondRow: LinearLayout
)
