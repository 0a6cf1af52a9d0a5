package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The query of the search screen (ReaderSearchActivity). The folder pages under it collect
 * searchQuery and filter their lists by it.
 */
class CommonSearchViewModel : ViewModel() {
    private val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> = query

    fun search(text: String) {
        query.value = text
    }
}
