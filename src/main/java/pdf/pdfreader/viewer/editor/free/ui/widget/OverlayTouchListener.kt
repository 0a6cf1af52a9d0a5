package pdf.pdfreader.viewer.editor.free.ui.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.binding.ReaderEditBinding

/**
 * Touch listener of the edit hint's root: while the hint shows, touches stop at it and do not
 * reach the document below (its close and OK buttons take their own clicks).
 */
class OverlayTouchListener(
    private val binding: ReaderEditBinding,
    private val overlay: ReaderEditOverlay
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = binding.root.visibility == View.VISIBLE
}
