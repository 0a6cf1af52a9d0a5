package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** widget_sliding_panel's root: the CoordinatorLayout that holds SlidingBottomPanel's sheet and its BottomSheetBehavior. */
class SlidingPanelCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr)
