package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.lifecycleScope
import app.imageconfig.ImageItem
import kotlinx.coroutines.launch
import app.ui.CancelDispatcher
import pdf.pdfreader.viewer.editor.free.R
import app.ads2.ToastHelper
import kotlin.jvm.internal.Ref

class ExtractTextResultCallback(val originalList: ArrayList<ImageItem>, val activity: ImageAdjustActivity, val counter: Ref.IntRef) : (List<String>) -> Unit {

    override fun invoke(textList: List<String>) {
        if (textList.isEmpty()) {
            ToastHelper.showToast(activity, activity.resources.getString(R.string.extract_text_empty_result), false, null, -1)
            activity.ocrDialog?.dismiss()
            return
        } else {
            if (textList.size < originalList.size) {
                ToastHelper.showToast(activity, activity.resources.getString(R.string.error_occurred_for_one_or_more_images), false, null, -1)
            }
        }
        this@ExtractTextResultCallback.activity.ocrDialog?.setOnCancelListener(
            CancelDispatcher(
                activity, 3
            )
        )
        activity.coroutineJob =
            activity.lifecycleScope.launch(block = goToExtractText(textList, activity, originalList, counter))
    }
}
