/*
 * Holds an owner object and an int whose meaning depends on which method is called. onTap treats
 * the owner as a SideSheetBehavior and sets its state to the int. accept treats the owner as an
 * AppChooserSheet.ItemAdapter and forwards a pick to that adapter's dispatcher. Calling either
 * method when the owner has the other type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.callback.EventDispatcher;
import app.callback.ResultCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCallback implements ResultCallback<Boolean, DefaultAppDialog> {
    public final Object owner;
    public final int index;

    public SideSheetCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public boolean onTap(View view) {
        ((SideSheetBehavior) owner).setState(index);
        return true;
    }

    @Override
    public void accept(Boolean flagValue, DefaultAppDialog dialogValue) {
        Boolean flag = (Boolean) flagValue;
        DefaultAppDialog dialog = (DefaultAppDialog) dialogValue;
        AppChooserSheet.ItemAdapter adapter = (AppChooserSheet.ItemAdapter) owner;
        // Unboxing a null flag throws NullPointerException.
        boolean booleanValue = flag;
        EventDispatcher dispatcher = adapter.listener;
        // True forwards the stored index with the dialog, and false forwards -1 with null. When
        // the dispatcher is null, both cases are dropped.
        if (booleanValue) {
            if (dispatcher != null) {
                dispatcher.onItemPicked(index, dialog);
            }
        } else if (dispatcher != null) {
            dispatcher.onItemPicked(-1, null);
        }
    }

}
