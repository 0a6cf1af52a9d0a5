package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import android.view.View
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask

/**
 * The listener of the tool result panel the debug page previews in [activity]'s container: the
 * panel's done button empties and hides the container; the sample file it shows is no real file,
 * so opening it does nothing.
 */
class DebugTaskCallback(private val activity: ReaderDebugActivity) : OperateExecuteTask.OperateResultCallback {

    override fun onPreviewClick(entity: PdfPreviewEntity) {}

    override fun onActionClick(entity: PdfPreviewEntity?) {}

    override fun onFinishClick() {
        activity.binding.flContainer.removeAllViews()
        activity.binding.flContainer.visibility = View.GONE
    }
}
