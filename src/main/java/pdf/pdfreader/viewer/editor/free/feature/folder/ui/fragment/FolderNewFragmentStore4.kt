/*
 * Returns the host activity's view-model store, so view models kept there live as long as the
 * activity rather than this fragment.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FolderNewFragmentStore4(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
