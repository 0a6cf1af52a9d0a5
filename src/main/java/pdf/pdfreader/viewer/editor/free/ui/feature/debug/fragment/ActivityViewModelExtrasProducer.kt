/*
 * Supplies the CreationExtras used when an activity-scoped view model is requested: the caller's
 * producer is used when it returns a non-null value, and otherwise the hosting activity's default
 * extras are used.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws if the fragment is not attached.
        val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
