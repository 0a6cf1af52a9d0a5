package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.content.Context
import android.widget.Toast

/** The folder screen's toasts (observeOperationLoading shows the result of an operation with it). */
internal object ToastUtils {
    fun showLong(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
