/*
 * Sets up a full-width bottom sheet with a fixed content layout, then fills its title and cancel
 * button texts from string resources after the base class binds its views.
 */
package app.ui;

import android.content.Context;

import app.dialog.ContentSheetDialog;

public final class DefaultTextDialog
extends ContentSheetDialog {

    @Override
    public final int getContentLayoutId() {
        return 2131558600;
    }

    @Override
    public final boolean isBottomGravity() {
        return true;
    }

    @Override
    public final boolean isFullWidth() {
        return true;
    }

    @Override
    public final void bindViews() {
        // Runs first so that the texts set below are applied after the base class's own binding.
        super.bindViews();
        this.getTitleView().setText(this.getContext().getString(2131953161));
        this.getCancelButton().setText(this.getContext().getString(2131952051));
    }

    public DefaultTextDialog(Context context) {
        super(context);
    }
}
