package app.textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/**
 * A password input with its show/hide toggle. ClickDispatcher2 6 (the toggle's click) flips the
 * field's masking, keeps the cursor where it was and then calls [refreshState], which marks the
 * toggle selected while the password shows in plain text.
 */
class PasswordFieldHolder(var passwordField: EditText?, val toggleView: ImageView?) {
    fun refreshState() {
        toggleView?.isSelected = passwordField?.transformationMethod !is PasswordTransformationMethod
    }
}
