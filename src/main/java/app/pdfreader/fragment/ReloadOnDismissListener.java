/*
 * Reloads a DocumentListFragment's items when a dialog closes: as the dialog's dismiss listener,
 * it passes the list given at construction to reloadItems.
 */
package app.pdfreader.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;

public final class ReloadOnDismissListener implements DialogInterface.OnDismissListener {
   public final DocumentListFragment host;
   public final ArrayList items;

   public ReloadOnDismissListener(DocumentListFragment fragment, ArrayList list) {
      this.host = fragment;
      this.items = list;
   }

   @Override
   public final void onDismiss(DialogInterface di) {
      this.host.reloadItems(this.items);
   }
}
