package app.chain

import android.content.Context
import app.consent.base.BaseCallbacks

/**
 * The home screen's prompts, shown one at a time in the order they were added. [show] does nothing
 * while the current link's prompt is still up; otherwise it asks the next links in turn until one
 * shows a prompt that is not skippable. A link posts a [ChainEvent] when its prompt goes away, and
 * the home screen then calls [show] again for the next one.
 */
open class ChainLinkGroup {
    val links = ArrayList<BaseCallbacks>()

    var next = 0

    fun add(link: BaseCallbacks) {
        links.add(link)
    }

    fun show(context: Context) {
        if (next > 0 && links[next - 1].isAllowed()) return
        while (next < links.size) {
            val link = links[next++]
            if (link.canShow(context) && !link.isSkippable()) return
        }
    }
}
