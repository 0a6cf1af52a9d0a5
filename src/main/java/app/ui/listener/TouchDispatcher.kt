/*
 * Handles touches for one of three view groups chosen by kind, and returns whether each touch was
 * consumed. The target is cast to its kind's type on every event.
 */
package app.ui.listener

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.search.SearchView
import com.inmobi.media.Y3_2
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding.CustomSlidingPanel

// kind: 0 search view content, 1 InMobi view, else sliding panel
class TouchDispatcher(val target: ViewGroup, val kind: Int) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val searchView = target as SearchView
                if (searchView.h()) {
                    searchView.f()
                }
                // This returns false whether or not f ran, so the touch still goes on to normal
                // handling.
                return false
            }

            1 -> {
                val detectGestureView = target as Y3_2
                // The result of this static call, given the target, the touched view and the
                // event, becomes the consumed flag.
                return Y3_2.b(
                    detectGestureView,
                    v,
                    event
                )
            }

            else -> {
                val customSlidingPanel = target as CustomSlidingPanel
                // A null event throws here. Otherwise the panel's touch handler alone decides
                // whether the touch is consumed.
                return customSlidingPanel.touchHandler.handleTouch(event!!)
            }
        }
    }
}
