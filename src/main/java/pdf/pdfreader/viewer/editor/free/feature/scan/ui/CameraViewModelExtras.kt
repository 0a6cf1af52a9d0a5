package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CameraViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
