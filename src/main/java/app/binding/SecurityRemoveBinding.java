package app.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * Binding of the screen that removes the security setup (activity_security_remove): the password
 * asked for, the wrong-password tip, the hint shown after a wrong try and the confirm button.
 */
public final class SecurityRemoveBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView backIcon;
    public final EditText passwordInput;
    public final TextView errorTip;
    public final TextView hintText;
    public final TextView confirmButton;

    private SecurityRemoveBinding(LinearLayout root) {
        this.root = root;
        backIcon = root.requireViewById(R.id.security_remove_back_iv);
        passwordInput = root.requireViewById(R.id.security_remove_password_et);
        errorTip = root.requireViewById(R.id.security_remove_error_tv);
        hintText = root.requireViewById(R.id.security_remove_hint_tv);
        confirmButton = root.requireViewById(R.id.security_remove_confirm_tv);
    }

    public static SecurityRemoveBinding inflate(LayoutInflater inflater) {
        return new SecurityRemoveBinding((LinearLayout) inflater.inflate(R.layout.activity_security_remove, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
