/*
 * Callable that yields the host activity's default view-model factory for a fragment.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws while the fragment has no activity.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
