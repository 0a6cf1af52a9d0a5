package pdf.pdfreader.viewer.editor.free.utils.extension

import android.view.MotionEvent

/** Sees every touch event that reaches a container, before its children do. */
interface TouchDispatchListener {
    fun dispatchTouch(ev: MotionEvent?)
}
