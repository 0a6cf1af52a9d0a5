/*
 * Supplies ViewModel creation extras on demand, preferring the caller's producer and otherwise
 * using the hosting activity's default extras.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (()-> CreationExtras)?,
    private val fragment: Fragment
) : ()->CreationExtras{
    override fun invoke(): CreationExtras {
        // With no producer, the safe call yields null and the activity fallback is used;
        // requireActivity throws if the fragment is not attached at that moment.
        val extrasFactory = extrasProducer?.invoke()
        return extrasFactory
            ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
