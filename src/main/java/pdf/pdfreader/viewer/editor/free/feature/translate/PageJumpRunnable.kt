/*
 * Runs the last step of the page restore: if the fragment is still ready, it passes the page, the
 * target top in pixels and a progress range to applyScrollPosition.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import kotlin.jvm.internal.Ref

class PageJumpRunnable(
    val fragment: MultiReaderFragment,
    val topRef: Ref.FloatRef,
    val bottomRef: Ref.FloatRef,
    val pageView: MultiReaderPageView,
    val pageIndex: Int,
    val topPx: Float
) : Runnable {

    override fun run() {
        val f = fragment
        if (!f.isReady()) return
        // The range bounds are read from the refs when this runs, not when it was built.
        MultiReaderFragment.Companion.applyScrollPosition(
            pageView,
            pageIndex,
            topPx,
            f,
            0,
            topRef.element,
            bottomRef.element
        )
    }

}
