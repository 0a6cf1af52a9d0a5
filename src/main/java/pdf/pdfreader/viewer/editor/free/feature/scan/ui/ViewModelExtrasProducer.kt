/*
 * Produces CreationExtras for ViewModel creation, preferring the caller's producer and otherwise
 * using the activity's defaults.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factory = extrasProducer?.invoke()
        // The defaults apply both when no producer is given and when it returns null.
        return factory ?: activity.defaultViewModelCreationExtras
    }
}
