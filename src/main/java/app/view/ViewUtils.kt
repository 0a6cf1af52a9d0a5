package app.view

import android.view.View
import android.view.ViewGroup

/** Shows, hides and detaches views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** Hides the view and takes it out of its parent. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        if (view == null) return
        view.visibility = View.GONE
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Takes the view out of its parent as it is (a banner moved to another container). */
    @JvmStatic
    fun detachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
