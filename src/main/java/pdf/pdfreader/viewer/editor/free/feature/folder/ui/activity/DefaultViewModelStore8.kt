/*
 * Supplies the activity's ViewModelStore each time it is invoked, so the lookup waits until a
 * ViewModel is needed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStore8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
