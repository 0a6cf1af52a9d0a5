package pdf.pdfreader.viewer.editor.free.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick one document in the system's file picker ("import files"). The input tells
 * whether every kind the reader opens may be picked (PDF, Word, Excel, PowerPoint, text) or PDF
 * only; the answer is the picked document, or null when the picker was left.
 */
class ChooseFileContract : ActivityResultContract<Boolean, Uri?>() {
    override fun createIntent(context: Context, input: Boolean): Intent {
        val types = if (input) {
            FileUtils.getPickerExtra().toList()
        } else {
            listOf(FileMimeTypeEnum.PDF.mimeType)
        }
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.size == 1) types[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
