package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pages of [range] are asked for again: their error marks are cleared and their views bound
 * again (they show as loading until their part arrives).
 */
@Suppress("FunctionName")
fun RangeLoadBlock(coordinator: MultiReaderCoordinator, range: IntRange): suspend CoroutineScope.() -> Unit = {
    val first = range.first.coerceAtLeast(0)
    val last = range.last.coerceAtLeast(first)
    withContext(Dispatchers.Main) {
        if (!coordinator.isReleased) {
            val adapter = coordinator.adapter()
            for (page in first..last) {
                if (adapter.getErrPage(page) != null) adapter.removeErrPage(page)
            }
            coordinator.pageAdapter.refreshRange(first, last)
        }
    }
}
