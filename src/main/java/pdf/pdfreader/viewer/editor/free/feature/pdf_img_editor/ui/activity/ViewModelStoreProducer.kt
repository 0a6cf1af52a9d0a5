package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val componentActivity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
