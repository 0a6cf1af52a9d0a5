/*
 * Restores a saved reading position on one page in the first of three posted steps: it checks that
 * the page has not moved, then sets a coarse progress inside that page. It then posts
 * PageOffsetRunnable, which in turn posts PageJumpRunnable to do the final scroll.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AlignPageRunnable(
    val fragment: MultiReaderFragment,
    val pageView: MultiReaderPageView,
    val pageIndex: Int,
    val scrollFlag: Ref.BooleanRef,
    val targetTop: Float,
    val targetLeft: Float,
    val readerState: MultiReaderFragment.ReaderState,
    val pageCount: Int
) : Runnable {

    override fun run() {
        val f = fragment
        if (!f.isReady()) return
        val pv = pageView
        val pi = pageIndex
        val pview = pv.getPageViewAt(pi, false)
        val left = pview?.left ?: 0
        val top = pview?.top ?: 0
        // Only restore the saved offset while the page is still where it was placed
        if (scrollFlag.element && abs(top - targetTop.toInt()) <= 0 && abs(left - targetLeft.toInt()) <= 0) {
            val state = readerState
            // The saved fraction times the page count gives a progress in pages, for example 0.35
            // × 10 = 3.5.
            val poss = state.getPos01() * pageCount
            val pagePos = pi.toFloat()
            // The clamp keeps the progress inside page pi: with pi 3 the 3.5 stays 3.5, while with
            // pi 5 it becomes 5.0.
            val diff = (poss - pagePos).coerceIn(0f, 0.999f)
            val newProg = Ref.FloatRef()
            newProg.element = pagePos + diff
            pv.setPosition(newProg.element, false)
            pv.post(PageOffsetRunnable(f, pv, pi, state, newProg))
        } else {
            // When no restore runs, the busy state is cleared here instead.
            pv.setBusy(false)
        }
    }

}
