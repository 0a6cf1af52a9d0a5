/*
 * A single dialog cancel listener whose kind selects the action on cancel: kind 0 resets a
 * DialogLink, kind 1 reports an ActionDialog's dismissible value to its result callback, and any
 * other kind schedules a layout refresh on an OfficeReaderActivity.
 */
package app.consent;

import android.content.DialogInterface;

import app.dialogs.ActionDialog;

import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind; for example kind 1 with a target that is not an ActionDialog
     * throws ClassCastException on cancel.
     */
    public CancelDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                DialogLink link = (DialogLink) target;
                // Clearing the dialog reference and setting active to FALSE lets the link show a
                // new dialog later.
                link.dialog = null;
                link.active = Boolean.FALSE;
                break;
            case 1:
                ActionDialog d = (ActionDialog) target;
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> cb = d.resultCallback;
                if (cb != null) {
                    cb.invoke(d.dismissible);
                }
                break;
            default:
                // Reads a static field of OfficeReaderActivity, which initializes the class.
                String tag = OfficeReaderActivity.TAG;
                OfficeReaderActivity a = (OfficeReaderActivity) target;
                // The refresh runs on the activity's handler after 150 milliseconds, not during
                // the cancel callback itself.
                a.getHandler().postDelayed(a::refreshLayout, 150L);
                break;
        }
    }
}
