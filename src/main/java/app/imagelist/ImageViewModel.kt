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

    /** The page grid's tap names (app.pagemanager.adapter.ItemClickListener): one page picked, one let go, none. */
    fun addImage(page: FileListItem) = addSelection(listOf(page))

    fun removeImage(page: FileListItem) {
        val selection = selectedPages.value ?: ArrayList()
        if (selection.remove(page)) {
            page.isSelected = false
            page.selectOrder = 0
            selection.forEachIndexed { index, item -> item.selectOrder = index + 1 }
        }
        selectedPages.value = selection
    }

    fun clearImages() = clearSelection()
}
