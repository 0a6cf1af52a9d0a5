package anim

import android.view.View

object ViewAnimUtils {
    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(200L).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
