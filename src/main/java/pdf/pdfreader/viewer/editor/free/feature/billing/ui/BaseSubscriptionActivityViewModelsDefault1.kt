/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, read each
 * time it is invoked.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BaseSubscriptionActivityViewModelsDefault1(
        private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke() = thisViewModels.defaultViewModelProviderFactory

}
