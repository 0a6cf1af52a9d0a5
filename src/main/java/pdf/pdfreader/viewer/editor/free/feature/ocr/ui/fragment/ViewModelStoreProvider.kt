/*
 * Returns the hosting activity's ViewModelStore on demand, so ViewModels obtained through it are
 * scoped to the activity rather than this fragment.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : ()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
