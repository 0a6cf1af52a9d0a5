/*
 * Supplies the activity's ViewModelStore as a no-argument function, so the store is read only when
 * invoked.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BaseSubscriptionActivityViewModelsDefault2(
        private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke() = thisViewModels.viewModelStore

}
