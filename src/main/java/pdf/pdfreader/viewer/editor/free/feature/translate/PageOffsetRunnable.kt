/*
 * Runs the middle step of the page restore. It narrows the progress range for page pi using the
 * progress set by AlignPageRunnable, then posts PageJumpRunnable with the saved top in pixels.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import kotlin.jvm.internal.Ref

class PageOffsetRunnable(
    val fragment: MultiReaderFragment,
    val pageView: MultiReaderPageView,
    val pageIndex: Int,
    val readerState: MultiReaderFragment.ReaderState,
    val scrollRef: Ref.FloatRef
) : Runnable {

    override fun run() {
        val f = fragment
        if (!f.isReady()) return
        val pv = pageView
        val pi = pageIndex
        // A missing page view counts as top 0, which sends it to the lower-bound branch unless st
        // is negative.
        val pview = pv.getPageViewAt(pi, false)
        val left = pview?.left ?: 0
        val top = pview?.top ?: 0
        val state = readerState
        val st = state.getTopPx()
        val top01 = Ref.FloatRef()
        top01.element = pi.toFloat()
        val bottom01 = Ref.FloatRef()
        // The range starts as the whole page, from pi to just under pi + 1.
        bottom01.element = pi.toFloat() + 0.999f
        val prog = scrollRef.element
        // The current progress bounds the search range on the side the page lies on
        if (top > st) {
            top01.element = prog
        } else {
            bottom01.element = prog
        }
        pv.post(
            PageJumpRunnable(
                f, top01, bottom01, pv, pi, st
            )
        )
    }

}
