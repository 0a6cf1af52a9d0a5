package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import kotlin.collections.i_2.k
import kotlinx.coroutines.delay

class AutoScrollLoop(
    private val activity: SubscriptionDarkTestO1Activity
) {
    // Every 5 seconds moves the pager one page on, wrapping back to the first page.
    suspend fun run() {
        delay(5000L)
        while (true) {
            k("J2NCbzlsOmkEdzVhN2Vy", "ncsulu6P")
            val adapter = activity.binding.viewPager.adapter
            if (adapter != null) {
                val current = activity.binding.viewPager.currentItem
                if (current < adapter.itemCount - 1) {
                    val pager = activity.binding.viewPager
                    k("ImlVdwVhC2Vy", "UyIZ412s")
                    activity.scrollToPage(pager, current + 1)
                } else {
                    val pager = activity.binding.viewPager
                    k("G2kfdxxhPWVy", "TCmzLZJH")
                    activity.scrollToPage(pager, 0)
                }
            }
            delay(5000L)
        }
    }
}
