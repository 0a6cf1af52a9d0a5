package app.thumbnail

import androidx.lifecycle.MutableLiveData
import app.ocr.model.OcrImage

/** The pictures chosen for text recognition, in page order, shared by the OCR screens. */
object OcrResultStore {
    val images = MutableLiveData<List<OcrImage>>(emptyList())

    /** The pictures' paths. */
    var results: List<String>
        get() = images.value?.map { it.path } ?: emptyList()
        set(value) = setResults(value)

    @JvmName("storeResults")
    fun setResults(paths: List<String>) {
        images.value = paths.mapIndexed { index, path -> OcrImage(index.toLong(), path, index) }
    }

    fun save(paths: List<*>) = setResults(paths.filterIsInstance<String>())

    fun updateResults(list: List<OcrImage>) {
        images.value = list
    }
}
