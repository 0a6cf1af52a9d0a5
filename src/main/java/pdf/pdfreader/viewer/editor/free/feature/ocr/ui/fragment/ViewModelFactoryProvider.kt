/*
 * Returns the hosting activity's default ViewModel factory on demand; requireActivity throws if
 * the fragment is not attached when this is invoked.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment): ()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity()
            .defaultViewModelProviderFactory
    }
}
