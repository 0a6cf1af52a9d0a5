package app.listeners

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.utils.extension.getAnimationToken
import pdf.pdfreader.viewer.editor.free.utils.extension.slideInView

/** Work posted to a view: 2 scrolls the chat list smoothly to position [value]; 5 slides the view in if [value] is still its animation token. */
class ScrollDelayTask(private val target: Any, private val value: Int, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 2) {
            val list = target as AIChatRecyclerView
            list.smoothScroller.targetPosition = value
            list.layoutManager?.startSmoothScroll(list.smoothScroller)
        } else {
            val view = target as View
            if (view.getAnimationToken() == value) view.slideInView()
        }
    }
}
