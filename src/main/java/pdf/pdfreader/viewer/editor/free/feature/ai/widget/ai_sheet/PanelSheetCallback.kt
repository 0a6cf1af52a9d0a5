package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Hides [panel] (scrim, keyboard and all) once its sheet is dragged off the screen. */
class PanelSheetCallback(private val panel: SlidingBottomPanel) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && bottomSheet.visibility == View.VISIBLE) {
            panel.hide()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
