/*
 * Supplies the activity's ViewModelStore as a no-argument function, so ViewModels are kept for the
 * activity's lifetime.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
