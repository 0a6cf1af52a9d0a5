package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class CameraViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
