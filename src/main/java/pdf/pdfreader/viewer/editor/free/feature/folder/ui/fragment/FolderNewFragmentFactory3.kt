/*
 * Hands back the host activity's default view-model factory each time it is invoked, so view
 * models are built the way the activity builds them.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FolderNewFragmentFactory3(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
