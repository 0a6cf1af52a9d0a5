package tasks

import state.AppStateHolder

/**
 * Kind 2, run on the main thread when the adjust screen is left without adding pages
 * (ImageAdjustBackAction): the scan's pages and pending images are dropped, as the add-pages way
 * out drops them before it closes.
 */
class IndexedTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                AppStateHolder.clearAll()
                AppStateHolder.pendingImages = null
            }
        }
    }
}
