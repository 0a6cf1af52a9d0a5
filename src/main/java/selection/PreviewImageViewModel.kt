package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.FileListItem

/** A page-picking screen's view of the pages picked: AiPicker's selection, which its screens share. */
class PreviewImageViewModel : ViewModel() {
    val selectedList: LiveData<ArrayList<FileListItem>>
        get() = AiPicker.selectedPages

    fun selectedCount(): Int = AiPicker.currentSelection().size

    /** Picks every page of [pages] not picked yet, after the ones already picked, in page order. */
    fun selectAll(pages: List<FileListItem>) {
        val selection = AiPicker.currentSelection()
        pages.forEach { page ->
            if (!page.isSelected) {
                page.isSelected = true
                selection.add(page)
                page.selectOrder = selection.size
            }
        }
        AiPicker.selectedPages.value = selection
    }

    /** Picks [pages] (flagged picked already, as a screen seeds its first pick), in page order. */
    fun selectItems(pages: List<FileListItem>) {
        val selection = AiPicker.currentSelection()
        pages.forEach { page ->
            if (!selection.contains(page)) {
                page.isSelected = true
                selection.add(page)
                page.selectOrder = selection.size
            }
        }
        AiPicker.selectedPages.value = selection
    }

    /** Unpicks every page. */
    fun deselectAll() {
        AiPicker.currentSelection().forEach { page ->
            page.isSelected = false
            page.selectOrder = 0
        }
        AiPicker.selectedPages.value = ArrayList()
    }
}
