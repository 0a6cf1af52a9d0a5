/*
 * For each visible range, queues a RangeTask on the doc loader, if one exists, and launches a
 * RangeLoadBlock on the IO dispatcher.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RangeListHandler(val coordinator: MultiReaderCoordinator) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        (p1 as List<IntRange>).let { b->
            if (b.isEmpty()) return Unit
            for (c in b) {
                val a = coordinator
                a.docLoader?.let { d->
                    val start = c.start.coerceAtLeast(0)
                    MultiDocLoader.runTask(RangeTask(start, (c.endInclusive.coerceAtLeast(start)), d))
                }
                // This launch happens even when docLoader is null.
                a.scope.launch(Dispatchers.IO, block = RangeLoadBlock(a, c))
            }
        }
        return Unit
    }
}
