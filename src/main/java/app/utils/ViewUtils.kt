package app.utils

import android.view.View

object ViewUtils {
    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }
}
