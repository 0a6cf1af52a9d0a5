package state

import androidx.lifecycle.MutableLiveData
import app.imageconfig.ImageEntry
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import java.io.File

/**
 * The state that the choose, scan and convert screens share for one session: the scanned pages,
 * the images chosen, the folders and files shown, and the documents waiting to be listed.
 * The callers name some of these under more than one name; the extra names give the same value.
 */
object AppStateHolder {
    /** The pages of the scan or image session, in page order. */
    val images = MutableLiveData<ArrayList<ImageItem>>(ArrayList())

    /** The images chosen in the image chooser, in the order chosen. */
    val selectedItems = MutableLiveData<ArrayList<ImageItem>>(ArrayList())

    /** Chosen images that could not be loaded. */
    val failedList = MutableLiveData<ArrayList<ImageItem>>(ArrayList())

    /** The images handed on to the preview screen. */
    var pendingImages: ArrayList<ImageItem>? = null

    /** Images kept while the chooser edits one of them. */
    var cachedItems: ArrayList<ImageItem>? = null

    /** The image folders found, all of them and the one chosen with its path. */
    val entryList = MutableLiveData<List<ImageEntry>>()
    val allEntries = MutableLiveData<ArrayList<ImageEntry>>()
    val selectedEntries = MutableLiveData<ImageEntry>()
    val selectedPaths = MutableLiveData<String>()

    /** The PDF files chosen for a tool. */
    val selectedFiles = MutableLiveData<ArrayList<File>>(ArrayList())

    /** Documents made by a conversion, waiting to be written to the file list. */
    private val previews = ArrayList<PdfPreviewEntity>()

    /** Documents opened, bookmarked or read, gathered until the home lists take them. */
    var pendingRecent: ArrayList<PdfPreviewEntity>? = null
    var pendingBookmarked: ArrayList<PdfPreviewEntity>? = null
    var pendingHistory: ArrayList<PdfPreviewEntity>? = null
    val recentLiveData = MutableLiveData<ArrayList<PdfPreviewEntity>>()
    val bookmarkedLiveData = MutableLiveData<ArrayList<PdfPreviewEntity>>()
    val historyLiveData = MutableLiveData<ArrayList<PdfPreviewEntity>>()

    // Other names of the same values.
    val capturedImages get() = images
    val _stateCapturedImages get() = images
    val pageList get() = images
    val cropSource get() = images
    val selectedImages get() = selectedItems
    val pendingItems get() = selectedItems
    var imageItems by ::cachedItems
    /** The ID card sides, and the pages a retake replaces: the scan's pages themselves. */
    val idCardImages get() = images
    val replaceImages get() = images

    fun add(item: ImageItem) {
        val list = images.value ?: ArrayList()
        list.add(item)
        images.value = list
    }

    /** The ID card sides just taken become the pages that the convert screen shows. */
    fun applyIdCardImages() = notifyChanged()

    fun getItems(): ArrayList<ImageItem> = images.value ?: ArrayList()

    fun clearItems() {
        images.value = ArrayList()
    }

    fun pendingPreviews(): ArrayList<PdfPreviewEntity> = previews

    /** Makes sure the batches of the home lists exist before they are filled or read. */
    fun prepare() {
        if (pendingRecent == null) pendingRecent = ArrayList()
        if (pendingBookmarked == null) pendingBookmarked = ArrayList()
        if (pendingHistory == null) pendingHistory = ArrayList()
    }

    fun createList(): ArrayList<ImageItem> = ArrayList()

    /** A copy of a chosen image as a page: chosen, numbered and stamped with the time given. */
    fun buildItem(item: ImageItem, time: Long, index: Int): ImageItem = ImageItem().apply {
        path = item.path
        name = item.name
        uri = item.uri
        size = item.size
        width = item.width
        height = item.height
        isCameraCapture = item.isCameraCapture
        timestamp = time
        this.index = index
        selected = true
    }

    /** Chooses the image, or takes it back when it is chosen already. */
    fun toggleSelection(item: ImageItem) {
        if (item.selected) removeSelected(item) else addSelected(item)
    }

    fun toggleItem(item: ImageItem) = toggleSelection(item)

    /** Takes the image out of the chosen ones; those chosen after it move up one number. */
    fun removeSelected(item: ImageItem) {
        val list = selectedItems.value ?: ArrayList()
        list.remove(item)
        item.selected = false
        list.forEachIndexed { i, chosen -> chosen.index = i + 1 }
        selectedItems.value = list
    }

    private fun addSelected(item: ImageItem) {
        val list = selectedItems.value ?: ArrayList()
        item.selected = true
        list.add(item)
        item.index = list.size
        selectedItems.value = list
    }

    /** A chosen image that fails to load is taken out of the choice and kept in the failed list. */
    fun onItemFailed(item: ImageItem) {
        removeSelected(item)
        val failed = failedList.value ?: ArrayList()
        if (!failed.contains(item)) failed.add(item)
        failedList.value = failed
    }

    fun canSelectMore(limit: Int): Boolean = (selectedItems.value?.size ?: 0) < limit

    /** True when as many images as the limit are chosen. */
    fun exceedsLimit(limit: Int): Boolean = (selectedItems.value?.size ?: 0) >= limit

    /** True when the session has as many pages as the limit. */
    fun reachedLimit(limit: Int): Boolean = (images.value?.size ?: 0) >= limit

    /** The images handed on become the pages of the session. */
    fun commitSelection() {
        images.value = ArrayList(pendingImages ?: ArrayList())
    }

    /** Tells the observers of the pages that they changed. */
    fun notifyChanged() {
        images.value = images.value
    }

    /** Tells the observers of the chosen images that they changed. */
    fun markChanged() {
        selectedItems.value = selectedItems.value
    }

    /** Drops the choice. */
    fun clear() {
        selectedItems.value?.forEach { it.selected = false }
        selectedItems.value = ArrayList()
        failedList.value = ArrayList()
    }

    fun clearCache() {
        cachedItems = null
    }

    /** Ends the session: no pages, nothing chosen, nothing handed on. */
    fun reset() {
        clear()
        images.value = ArrayList()
        pendingImages = null
        cachedItems = null
        selectedFiles.value = ArrayList()
    }

    fun clearAll() = reset()
    fun onScanSelected() = reset()
    fun onOcrFinished() = reset()
    fun resetAfterRestore() = reset()
}
