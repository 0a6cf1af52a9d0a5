/*
 * Hands back the activity's default ViewModelProvider.Factory, reading it from the activity on
 * each call instead of capturing it at construction.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
