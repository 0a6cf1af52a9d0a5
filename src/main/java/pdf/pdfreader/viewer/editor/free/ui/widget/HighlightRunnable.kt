package pdf.pdfreader.viewer.editor.free.ui.widget

import app.folderlist.FolderAdapter
import pdf.pdfreader.viewer.editor.free.feature.folder.data.AdPlaceholderEntity

/**
 * Posted by a document list's ad listener when its banner was clicked while the list was not in
 * front (kind 4, the one it starts): the ad row leaves the list, so the clicked banner does not
 * stay in it, and no row is highlighted as the ad's any more.
 */
class HighlightRunnable(private val adapter: FolderAdapter, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 4) return
        val position = adapter.items.indexOfFirst { it is AdPlaceholderEntity }
        if (position < 0) return
        adapter.items.removeAt(position)
        adapter.highlightedPosition = -1
        adapter.notifyItemRemoved(position)
    }
}
