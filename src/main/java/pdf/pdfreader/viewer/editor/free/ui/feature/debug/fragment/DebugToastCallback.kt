package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.widget.Toast
import app.ui.InputDialog

/**
 * Shows the dialog's entered text as a short toast, whatever the isPositive flag says.
 */
class DebugToastCallback(private val context: Context) : InputDialog.ResultCallback {
    override fun onResult(input: String, isPositive: Boolean) {
        Toast.makeText(context, input, Toast.LENGTH_SHORT).show()
    }
}
