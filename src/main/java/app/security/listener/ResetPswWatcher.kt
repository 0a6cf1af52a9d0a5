/*
 * Keeps the reset screen's password field helpers in step with its text. Every edit hides the
 * error text and shows the clear button only while text is present.
 */
package app.security.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity

class ResetPswWatcher(activity: SecurityResetPswActivity) : TextWatcher {
    private val activity: SecurityResetPswActivity = activity

    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    
    override fun afterTextChanged(s: Editable?) {
        val invalidView = this.activity.binding.errorText
        invalidView.setVisibility(View.GONE)
        // Because the error is hidden on any edit, a shown error lasts only until the user types.
        this.activity.binding.clearButton.setVisibility(if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE)
    }
}
