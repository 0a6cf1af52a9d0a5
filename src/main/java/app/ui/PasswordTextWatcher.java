package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The password popup's input watcher, kind 0 (its only caller's): a changed password hides the
 * wrong-password hint that hideLoading showed, as the password dialog's watcher hides its warning.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final FadingPopup dialog;
    public final int kind;

    public PasswordTextWatcher(FadingPopup dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0 && dialog.hintLayout != null) {
            dialog.hintLayout.setVisibility(View.GONE);
        }
    }
}
