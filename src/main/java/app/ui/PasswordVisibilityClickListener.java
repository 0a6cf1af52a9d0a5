/*
 * Toggles whether a FadingPopup's password input shows plain text or masked characters. The
 * popup's loading field serves as the shown state, and the toggle icon is swapped to match.
 */
package app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

public final class PasswordVisibilityClickListener
implements View.OnClickListener {

    public final FadingPopup host;
    public final ImageView toggleView;

    public PasswordVisibilityClickListener(FadingPopup passwordCheckDialog, ImageView imageView) {
        this.host = passwordCheckDialog;
        this.toggleView = imageView;
    }

    @Override
    public final void onClick(View view) {
        FadingPopup passwordCheckDialog = this.host;
        boolean previous = passwordCheckDialog.loading;
        // loading is flipped first, and previous keeps the old value to choose the branch: false
        // before the tap means the text becomes visible.
        passwordCheckDialog.loading = !previous;
        ImageView toggleView = this.toggleView;
        if (!previous) {
            toggleView.setImageResource(2131231815);
            // HideReturnsTransformationMethod shows the characters as typed, whereas
            // PasswordTransformationMethod below masks them.
            passwordCheckDialog.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordCheckDialog.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            toggleView.setImageResource(2131231816);
        }
        Editable text = passwordCheckDialog.passwordInput.getText();
        if (text != null) {
            String value = text.toString();
            // Keep the cursor at the end after the transformation changes
            if (!TextUtils.isEmpty(value) && value.length() > 0) {
                passwordCheckDialog.passwordInput.setSelection(value.length());
            }
        }
    }
}
