package app.imagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.FileListItem

/**
 * The page manager's selection (PageManagerSupplier 1): the pages picked, in picking order, each
 * marked selected and numbered by its place.
 */
class ImageViewModel : ViewModel() {

    val selectedPages = MutableLiveData<ArrayList<FileListItem>>(ArrayList())

    /** Unmarks every picked page and empties the selection. */
    fun clearSelection() {
        val selection = selectedPages.value ?: ArrayList()
        for (page in selection) {
            page.isSelected = false
            page.selectOrder = 0
        }
        selection.clear()
        selectedPages.value = selection
    }

    /** Picks [pages] after those already picked; a page picked already keeps its place. */
    fun addSelection(pages: List<*>) {
        val selection = selectedPages.value ?: ArrayList()
        for (page in pages) {
            page as FileListItem
            if (!selection.contains(page)) {
                selection.add(page)
                page.isSelected = true
                page.selectOrder = selection.size
            }
        }
        selectedPages.value = selection
    }
}
