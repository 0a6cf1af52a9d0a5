/*
 * A dialog cancel listener that, for kind 0, marks a HomePermissionPrompt inactive and drops its
 * dialog, and for every other kind passes a FaqDialog's dismissOnTouch value to its result
 * callback.
 */
package app.consent;

import app.dialogs.FaqDialog;

import android.content.DialogInterface;

public final class CancelResetDispatcher implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * Any kind other than 0, including negative values, is treated as a FaqDialog target, so the
     * target's type must follow that rule or the cast fails.
     */
    public CancelResetDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                HomePermissionPrompt perm = (HomePermissionPrompt) target;
                perm.active = Boolean.FALSE;
                perm.dialog = null;
                break;
            default:
                FaqDialog d = (FaqDialog) target;
                kotlin.jvm.functions.Function1<Boolean, y9.e_2> cb = d.onResult;
                // A null onResult means cancelling the dialog reports nothing.
                if (cb != null) {
                    cb.invoke(d.dismissOnTouch);
                }
                break;
        }
    }
}
