package app.view

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import pdf.pdfreader.viewer.editor.free.R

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

    /** Builds the stub's view in its place; returns it. */
    @JvmStatic
    fun inflateStub(stub: ViewStub): View = stub.inflate()

    /** The behaviour of a view laid out in a CoordinatorLayout; null for any other parent. */
    @JvmStatic
    fun getBehavior(view: View?): CoordinatorLayout.Behavior<*>? =
        (view?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior

    /** Stops the view's running animation, so a slide starts from where the view is set now. */
    @JvmStatic
    fun prepareForSlide(view: View) {
        view.animate().cancel()
    }

    /** Tints the view's background with the app's theme colour (the reward prompt's card). */
    @JvmStatic
    fun setPluginThemeBackgroundTint(view: View) {
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorPrimary))
    }
}
