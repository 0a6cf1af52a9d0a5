package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val componentActivity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = componentActivity.defaultViewModelProviderFactory
}
