package app.listeners

import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.getAnimationToken
import pdf.pdfreader.viewer.editor.free.utils.extension.slideInView

/** Work posted to a view (kind 5): slides the view in if [value] is still its animation token. The chat list's kind 2 is a lambda in AIChatRecyclerView. */
class ScrollDelayTask(private val target: Any, private val value: Int, private val mode: Int) : Runnable {
    override fun run() {
        val view = target as View
        if (view.getAnimationToken() == value) view.slideInView()
    }
}
