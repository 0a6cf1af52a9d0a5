package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class ConfirmClickListener extends ViewClickListener {
    public final PasswordDialog dialog;

    public ConfirmClickListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view) {
        if (dialog.callback != null && dialog.passwordInput != null) {
            String password = dialog.passwordInput.getText() != null ? dialog.passwordInput.getText().toString() : "";
            if (!TextUtils.isEmpty(password)) {
                AppExecutors.getInstance().backgroundExecutor.execute(new ApplyPasswordTask(this, view, password));
                dialog.callback.onConfirm(dialog.isSetMode);
            } else {
                dialog.startShakeAnimation();
            }
        } else {
            dialog.dismiss();
        }
    }

}
