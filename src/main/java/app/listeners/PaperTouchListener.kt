/*
 * Touch handler with two modes picked at construction. Mode 0 watches the two images in a
 * PaperLayout and records, through the shared AppUtils fields, which image a fresh press landed
 * on; it returns false so the event still reaches the view's own handling. The other mode tracks
 * press and release on the image-adjust pager: it marks the adapter as touched, records the
 * current page and redraws it, and it consumes the event.
 */
package app.listeners

import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ads2.AppUtils
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.PaperLayout
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class PaperTouchListener(val target: KeyEvent.Callback, val mode: Int) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val layout = target as PaperLayout
                if (view is AppCompatImageView) {
                    try {
                        // Maps the drawable's intrinsic bounds through the image matrix to get
                        // where the picture is drawn inside the view; with no drawable the rect
                        // stays at zero size.
                        val matrix = view.imageMatrix
                        val rect = RectF()
                        view.drawable?.let {
                            rect.set(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
                            matrix.mapRect(rect)
                        }
                        // Remember which image was touched first, if the touch lands inside its drawn bounds
                        if (event != null && event.action == 0 && AppUtils.counter == 0 &&
                            rect.left.toInt() <= event.x.toInt() && event.x.toInt() <= rect.right.toInt() &&
                            rect.top.toInt() <= event.y.toInt() && event.y.toInt() <= rect.bottom.toInt()
                        ) {
                            AppUtils.counter = 1
                            // Child 0 of the layout is index 0; any other touched image is
                            // recorded as index 1.
                            if (layout.getChildAt(0) == view) {
                                AppUtils.lastIndex = 0
                            } else {
                                AppUtils.lastIndex = 1
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                return false
            }
            else -> {
                val activity = target as ImageAdjustActivity
                when (event.action) {
                    // On press the tip is dismissed and the adapter is told a touch is in progress
                    // before the page is redrawn.
                    0 -> {
                        activity.dismissTip()
                        activity.adjustAdapter.isTouching = true
                        val pos: Int = activity.binding.viewPager.currentItem
                        activity.adjustAdapter.touchedPosition = pos
                        activity.refreshPage(pos)
                    }
                    // Release (1) and cancel (3) are handled alike: the touch flag is cleared and
                    // the page is redrawn only if the activity is alive and the position is inside
                    // the adapter's range.
                    1, 3 -> {
                        val pos: Int = activity.binding.viewPager.currentItem
                        activity.adjustAdapter.touchedPosition = pos
                        activity.adjustAdapter.isTouching = false
                        if (activity.isActiveAndAlive() && pos >= 0 && pos < activity.adjustAdapter.itemCount) {
                            activity.refreshPage(pos)
                        }
                    }
                    else -> {}
                }
                return true
            }
        }
    }
}
