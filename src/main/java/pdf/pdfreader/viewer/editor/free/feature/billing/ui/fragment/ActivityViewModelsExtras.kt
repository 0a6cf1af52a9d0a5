/*
 * Supplies view-model creation extras for a fragment, preferring a given producer over the host
 * activity's defaults.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelsExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Without a producer, requireActivity throws while the fragment has no activity.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
