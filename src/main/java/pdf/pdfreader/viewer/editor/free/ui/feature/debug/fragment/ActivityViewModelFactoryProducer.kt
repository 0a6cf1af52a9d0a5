/*
 * Returns the hosting activity's default view model factory, so view models are built the same way
 * the activity builds them; requireActivity throws when the fragment is detached.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
