package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.ViewModel
import app.timer.FilterResultListener
import app.timer.PdfFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The query of the search screen (ReaderSearchActivity). The folder pages under it collect
 * searchQuery, and show searchResult: the repository's files whose names hold the query
 * (PdfFilter, off the main thread; isSearching while it runs).
 */
class CommonSearchViewModel : ViewModel(), FilterResultListener {
    private val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> = query

    class SearchResult(val items: List<PdfPreviewEntity>, val count: Int)

    val isSearching = MutableStateFlow(false)
    val searchResult = MutableStateFlow(SearchResult(emptyList(), 0))
    private val filter = PdfFilter().also { it.listener = this }

    fun search(text: String) {
        query.value = text
        isSearching.value = true
        filter.entries = ArrayList(FileRepository.allFilesFlow.value)
        filter.filter(text)
    }

    override fun showResults(list: ArrayList<PdfPreviewEntity>?) {
        val items = list.orEmpty()
        searchResult.value = SearchResult(items, items.size)
        isSearching.value = false
    }
}
