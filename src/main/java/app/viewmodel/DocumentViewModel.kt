package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageconfig.ImageItem
import state.AppStateHolder

/** The images that the selected-image preview shows and confirms: the chooser's shared selection. */
class DocumentViewModel : ViewModel() {
    val selectedImages: MutableLiveData<ArrayList<ImageItem>> = AppStateHolder.selectedItems
}
