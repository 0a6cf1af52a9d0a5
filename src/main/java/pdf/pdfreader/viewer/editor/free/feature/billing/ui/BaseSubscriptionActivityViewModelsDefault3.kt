/*
 * Produces the CreationExtras for creating a view model. It uses the optional producer's extras
 * when it yields some, otherwise the activity's default extras.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BaseSubscriptionActivityViewModelsDefault3(
        private val extrasProducer: (() -> CreationExtras)?,
        private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        // A missing producer and a producer that returns null both fall through to the defaults.
        if (factoryPromise != null) {
            return factoryPromise
        }
        return thisViewModels.defaultViewModelCreationExtras
    }

}
