/*
 * Sets the height of a ConstraintLayout to a requested pixel value. If the request plus the status
 * bar height would reach or exceed the screen height, it uses 70% of the screen height instead.
 */
package app.layout2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.assetpacks.l0_2
import pdf.pdfreader.viewer.editor.free.R

object ViewHeightHelper {
    @JvmStatic
    fun setHeightLimit(view: ConstraintLayout, maxHeightPx: Int) {
        val resources = view.resources
        val screenHeight = resources.displayMetrics.heightPixels
        val statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height)

        // Example: on a 2000px screen with an 80px status bar, a 1920px request gives 2000, which
        // takes this branch, so the height is derived from 2000 * 0.7.
        if (maxHeightPx + statusBarHeight >= screenHeight) {
            // Dimension does not fit on the screen: use 70% of the screen height
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = l0_2.round(screenHeight * 0.7f)
            // Assigning the params back is what makes the view request a layout pass with the new
            // height.
            view.layoutParams = layoutParams
        } else {
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = maxHeightPx
            view.layoutParams = layoutParams
        }
    }
}
