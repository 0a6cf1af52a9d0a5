package app.ui

import android.view.KeyEvent
import android.view.MotionEvent
import com.inmobi.ads.rendering.InMobiAdActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel

/**
 * DispatchTouchListener
 *
 * Generic touch listener that dispatches touch events to different targets
 * based on the [type] discriminator passed at construction time.
 */
class DispatchTouchListener(
    val target: KeyEvent.Callback,
    val type: Int,
) : android.view.View.OnTouchListener {

    override fun onTouch(v: android.view.View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val editDialog = target as EditDialog
                    editDialog.editText?.setSelectAllOnFocus(true)
                    editDialog.editText?.selectAll()
                }
                false
            }
            1 -> {
                InMobiAdActivity.b(target as InMobiAdActivity, v, event)
            }
            else -> {
                (target as HeightBasedSlidingPanel).helper.handleTouch(event)
            }
        }
    }
}
