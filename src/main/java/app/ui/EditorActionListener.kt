/*
 * Handles the keyboard action key for two fields, picked by kind: kind 0 checks and submits a new
 * name in a rename dialog, and any other kind starts a translation. Returning true tells the text
 * view the action was handled, and false lets default handling run.
 */
package app.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding.TranslateInputBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateDialog
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

class EditorActionListener(
    val kind: Int,
    val callback: KeyEvent.Callback,
    val target: Any
) : TextView.OnEditorActionListener
{
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean
    {
        when (kind)
        {
            0 ->
            {
                // Only the Done action is handled, and false lets other actions go through.
                if (actionId != EditorInfo.IME_ACTION_DONE) return false
                val value = textView.text.toString().trim()
                val dialog = target as RenameDialog2
                // Empty or blank input hides the error and returns true, so the dialog stays open
                // without sending a result.
                if (TextUtils.isEmpty(value))
                {
                    dialog.errorLayout.visibility = View.GONE
                    dialog.updateErrorState()
                    return true
                }
                // A true result from validator means the name is taken, so the error shows and no
                // result is sent.
                val exists = dialog.validator(value)
                if (exists)
                {
                    dialog.errorLayout.visibility = View.VISIBLE
                    dialog.errorText.text = (callback as AppCompatEditText).context.getString(R.string.lib_file_type_exist_msg)
                    dialog.updateErrorState()
                    return true
                }
                // The second argument is true only if the trimmed name differs from originalName.
                dialog.resultCallback?.onResult(value, value != dialog.originalName)
                if (!dialog.keepOpen)
                {
                    dialog.dismiss()
                }
                return true
            }

            else ->
            {
                if (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_SEARCH)
                {
                    return false
                }
                // IME_NULL comes from the hardware Enter key, which sends down and up events; only
                // ACTION_DOWN goes on, and the up event is consumed so one press translates once.
                if (actionId == EditorInfo.IME_NULL && keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN)
                {
                    return true
                }
                val inputText = textView.text?.toString() ?: ""
                val binding = target as TranslateInputBinding
                val input = binding.inputField as EditText
                kotlin.collections.i_2.k("PXQ-ZTlyO2g=", "Ig5iVRDT")
                input.hideKeyboard()
                // The keyboard is hidden even when the text is empty; empty text is not sent and
                // returns false.
                if (TextUtils.isEmpty(inputText))
                {
                    return false
                }
                val dialog = callback as TranslateDialog
                dialog.translate(inputText)
                return true
            }
        }
    }
}
