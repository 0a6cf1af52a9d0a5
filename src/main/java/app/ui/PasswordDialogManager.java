package app.ui;

import android.content.Context;

import dialogconfig.ToolbarBinding;

public final class PasswordDialogManager {
    public static ConfirmDialog currentDialog;

    public static void showDialog(Context c, ToolbarBinding binding, ConfirmDialog.ActionListener listener) {
        try {
            dismissDialog();
            currentDialog = new ConfirmDialog(c, binding, listener);
            currentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog() {
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
