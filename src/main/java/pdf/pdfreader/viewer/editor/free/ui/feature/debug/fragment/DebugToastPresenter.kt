/*
 * Result callback for an input dialog that shows the returned text as a short toast, whatever the
 * success flag says.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.widget.Toast

import app.ui.InputDialog

class DebugToastPresenter(val context: Context) :
    InputDialog.ResultCallback {
    override fun onResult(result: String, success: Boolean) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
    }
}
