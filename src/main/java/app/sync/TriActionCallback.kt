package app.sync

import app.imageconfig.ImageItem
import kotlin.collections.i_2
import kotlinx.coroutines.sync.Semaphore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity

/**
 * Merged three-argument callback; [actionId] selects which action runs against [owner].
 */
class TriActionCallback(
    val owner: Any?,
    val actionId: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (actionId) {
        0 -> {
            (owner as Semaphore).release()
        }
        1 ->{
            val entry =(p2 as PdfPreviewEntity)
            val level = (p3 as CompressType)
            val w = owner as CompressPdfActivity
            w.trackEvent(i_2.k("", ""))
            w.startCompress(level, entry,w.compressOption)
            Unit
        }

        else -> {
            val before = p1 as ImageItem
            val index = p2 as Int

            val w = owner as ImageAdjustActivity
            if (!w.isFinishing && !w.isDestroyed) {

                w.adjustAdapter.recyclingPaused = false

                val selectedImageItem = w
                    .run {
                        return@run if (index >= 0 && index < w.adjustAdapter.itemCount) {
                            w.adjustAdapter.getItem(index)
                        } else null
                    }

                if (selectedImageItem != null && selectedImageItem == before) {
                    w.binding.viewPager.setCurrentItem(index, false)
                } else {
                    // Otherwise select the first position that holds the item
                    val current = w.adjustAdapter.listDiffer.currentList
                    if (current.isNotEmpty()) {
                        val idx = ArrayList(current).indexOf(before)
                        if (idx >= 0) {
                            w.binding.viewPager.setCurrentItem(idx, false)
                        }
                    }
                }
            }
            Unit
        }

    }
}
