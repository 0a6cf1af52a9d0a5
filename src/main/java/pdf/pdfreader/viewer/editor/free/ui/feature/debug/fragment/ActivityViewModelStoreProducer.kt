/*
 * Hands out the hosting activity's ViewModelStore, so the fragment shares view models with its
 * activity and they outlive it.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
