/*
 * A share-dialog action listener whose action does nothing when invoked.
 */
package app.preview.listeners;

import app.ui.ShareInfoDialog;

public final class EmptyCallback implements ShareInfoDialog.OnActionListener {
    @Override
    public final void onAction() {}
}
