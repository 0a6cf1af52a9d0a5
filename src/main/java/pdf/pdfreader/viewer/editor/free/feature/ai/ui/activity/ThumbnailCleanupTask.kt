package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import officerender.FontCache
import officerender.PaintCache

/**
 * Run off the main thread when the office AI reader closes ([kind] 1), after its thumbnail loader
 * stopped: drops the office renderer's shared font and paint caches, as the office reader does.
 */
class ThumbnailCleanupTask(val activity: OfficeAIReaderActivity, val kind: Int) : Runnable {
    override fun run() {
        FontCache.Holder.INSTANCE.reset()
        PaintCache.Store.paints?.clear()
    }
}
