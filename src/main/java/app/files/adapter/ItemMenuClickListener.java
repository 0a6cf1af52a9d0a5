/*
 * Handles a tap on a row's more button. When the adapter is attached to a search screen, it builds
 * either a FileRenameDialog or a PreviewMenuSheet2 for the row's entity, stores it on the
 * activity, hides the keyboard, runs prepareDialog and shows it. Rows whose getOtherStrOne matches
 * the tag get the rename dialog; every other row gets the menu sheet.
 */
package app.files.adapter;

import app.ui.FileRenameDialog;
import app.ui.PreviewMenuSheet2;
import app.ui.PreviewEntityListener;

import app.ads2.ViewClickListener;

import android.text.TextUtils;
import android.view.View;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity;

public final class ItemMenuClickListener extends ViewClickListener {
    public final PreviewAdapter adapter;
    public final PdfPreviewEntity entity;

    public ItemMenuClickListener(PreviewAdapter previewAdapter, PdfPreviewEntity pdfPreviewEntity) {
        this.adapter = previewAdapter;
        this.entity = pdfPreviewEntity;
    }

    @Override // app.ads2.ViewClickListener
    public final void onViewClick(View view) {
        PreviewAdapter adapter = this.adapter;
        ReaderEditSearchActivity readerEditSearchActivity = adapter.searchActivity;
        // With no search activity attached, the click does nothing.
        if (readerEditSearchActivity != null) {
            PdfPreviewEntity entity = this.entity;
            boolean matchesTag = TextUtils.equals(entity.getOtherStrOne(), i_2.k("", ""));
            PreviewEntityListener itemListener = readerEditSearchActivity.itemListener;
            if (matchesTag) {
                // A new dialog is built on each tap and replaces whatever pendingDialog held; the
                // sheet branch likewise replaces bottomDialog.
                readerEditSearchActivity.pendingDialog = new FileRenameDialog(readerEditSearchActivity, entity, itemListener, 9);
                if (!readerEditSearchActivity.pendingDialog.isShowing()) {
                    // The keyboard is hidden from searchInput first, then prepareDialog runs, and
                    // only then is the dialog shown.
                    com.google.android.play.core.assetpacks.c_2.hideKeyboard(readerEditSearchActivity, readerEditSearchActivity.searchInput);
                    readerEditSearchActivity.prepareDialog(readerEditSearchActivity);
                    readerEditSearchActivity.pendingDialog.show();
                }
            } else {
                readerEditSearchActivity.bottomDialog = new PreviewMenuSheet2(readerEditSearchActivity, entity, itemListener, 9);
                if (!readerEditSearchActivity.bottomDialog.isShowing()) {
                    com.google.android.play.core.assetpacks.c_2.hideKeyboard(readerEditSearchActivity, readerEditSearchActivity.searchInput);
                    readerEditSearchActivity.prepareDialog(readerEditSearchActivity);
                    readerEditSearchActivity.bottomDialog.show();
                }
            }
        }
    }
}
