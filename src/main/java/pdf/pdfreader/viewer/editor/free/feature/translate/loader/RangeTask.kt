package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/**
 * Notes the pages [start]..[end] that are not downloaded yet as asked for (MultiDocLoader's
 * pendingPages), on the loader's task thread (MultiDocLoader.runTask).
 */
class RangeTask(val start: Int, val end: Int, val loader: MultiDocLoader) : Runnable {
    override fun run() {
        synchronized(loader.pendingPages) {
            for (page in start..end) {
                if (!loader.isPageLoaded(page)) loader.pendingPages.add(page)
            }
        }
    }
}
