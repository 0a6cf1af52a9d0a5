package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.FileListItem

/** A page-picking screen's view of the pages picked: AiPicker's selection, which its screens share. */
class PreviewImageViewModel : ViewModel() {
    val selectedList: LiveData<ArrayList<FileListItem>>
        get() = AiPicker.selectedPages

    fun selectedCount(): Int = AiPicker.currentSelection().size
}
