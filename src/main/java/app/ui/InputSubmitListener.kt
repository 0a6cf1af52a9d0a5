package app.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import pdf.pdfreader.viewer.editor.free.R

/**
 * InputSubmitListener
 *
 * IME "done" action listener for the inline input field in [EditDialog].
 */
class InputSubmitListener(
    val dialog: EditDialog,
    val inputView: AppCompatEditText,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i != EditorInfo.IME_ACTION_DONE) return false

        val value = view.text.toString().trim()
            .replace("\n", "")
            .replace("\r", "")

        if (value.isNotEmpty()) {
            val invalid = dialog.validator.invoke(value)
            if (invalid) {
                dialog.errorLayout.visibility = View.VISIBLE
                dialog.errorText.text = inputView.context.getString(R.string.errors_of_file_name)
                dialog.startPulse()
            } else {
                dialog.listener.onResult(value, value != dialog.initialText)
                if (dialog.autoClose) {
                    dialog.finishProgress()
                    dialog.dismiss()
                }
            }
        } else {
            dialog.errorLayout.visibility = View.GONE
            dialog.startPulse()
        }
        return true
    }
}
