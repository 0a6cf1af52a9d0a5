package selection

import androidx.lifecycle.MutableLiveData
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo

/**
 * What the page pickers and the PDF-to-image screens share: the pages of the open document, the
 * pages picked (in picking order), the image files made from them and whether a conversion runs.
 */
object AiPicker {
    @JvmField
    val allPages = MutableLiveData<ArrayList<FileListItem>>()

    @JvmField
    val selectedPages = MutableLiveData<ArrayList<FileListItem>>()

    @JvmField
    val convertedImages = MutableLiveData<ArrayList<ImageFileInfo>>()

    @JvmField
    val isConverting = MutableLiveData(false)

    /** The picked pages, as a list that the caller may add to and post back. */
    @JvmStatic
    fun currentSelection(): ArrayList<FileListItem> = selectedPages.value ?: ArrayList()

    /** Takes the page out of the picked ones; those after it move up one place in the order. */
    @JvmStatic
    fun unselect(item: FileListItem) {
        val selection = currentSelection()
        item.isSelected = false
        selection.remove(item)
        selection.forEachIndexed { index, page -> page.selectOrder = index + 1 }
        selectedPages.value = selection
    }

    /** Keeps the image files of the last conversion. */
    @JvmStatic
    fun update(images: ArrayList<ImageFileInfo>?) {
        convertedImages.postValue(images)
    }

    /** Forgets everything, as a new conversion starts. */
    @JvmStatic
    fun reset() {
        allPages.value = null
        selectedPages.value = null
        convertedImages.value = null
        isConverting.value = false
    }
}
