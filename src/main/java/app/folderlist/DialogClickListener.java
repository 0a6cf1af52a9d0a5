/*
 * Handles a click on a search result by opening one of two sheets for the clicked PDF entry on the
 * hosting search activity. The entry's getOtherStrOne value picks the sheet: when TextUtils.equals
 * matches it against a second string, a FileRenameDialog is built, and otherwise a
 * PreviewMenuSheet2. Either way the new sheet is stored on the activity and given the activity's
 * entryListener and the value 9. When that sheet is not already showing, hideKeyboard and
 * dismissPopups are called, the sheet is shown, and an analytics event carrying the screen name
 * and the entry's formatted value is logged.
 */
package app.folderlist;

import adapters.SearchResultsAdapter;
import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import app.ui.FileRenameDialog;
import app.ui.PreviewEntityListener;
import app.ui.PreviewMenuSheet2;

import android.text.TextUtils;
import android.view.View;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

public final class DialogClickListener extends ViewClickListener {
    public final SearchResultsAdapter adapter;
    public final PdfPreviewEntity entity;

    public DialogClickListener(SearchResultsAdapter adapter, PdfPreviewEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onViewClick(final View v) {
        ReaderOldSearchActivity act = this.adapter.host;
        // With no host activity attached, the click does nothing.
        if (act != null) {
            PdfPreviewEntity target = this.entity;
            // TextUtils.equals tolerates null on either side, so a null getOtherStrOne cannot
            // throw here.
            boolean equals = TextUtils.equals(target.getOtherStrOne(), kotlin.collections.i_2.k("BERG", "hdrmlD2O"));
            PreviewEntityListener airListener = act.entryListener;
            if (equals) {
                // The new dialog replaces whatever infoDialog held before, so the isShowing check
                // runs on this fresh instance, not on an earlier one.
                act.infoDialog = new FileRenameDialog(act, target, airListener, 9);
                if (!act.infoDialog.isShowing()) {
                    com.google.android.play.core.assetpacks.c_2.hideKeyboard(act, act.searchInput);
                    act.dismissPopups(act);
                    act.infoDialog.show();
                    EventLogger.logEvent(act, kotlin.collections.i_2.k("PmkBZQdtN3Jl", "n8o8agZO"),
                            kotlin.collections.i_2.k("PmkBZTVvKmUrcztvdw==", "DGllz013"),
                            ReaderOldSearchActivity.getScreenName() + kotlin.collections.i_2.k("Xw==", "3K2SKj0E")
                            + PathUtils.formatForEvent(target.getOtherStrOne()), false);
                }
            } else {
                act.confirmDialog = new PreviewMenuSheet2(act, target, airListener, 9);
                if (!act.confirmDialog.isShowing()) {
                    com.google.android.play.core.assetpacks.c_2.hideKeyboard(act, act.searchInput);
                    act.dismissPopups(act);
                    act.confirmDialog.show();
                    EventLogger.logEvent(act, kotlin.collections.i_2.k("Xmk8ZQhtVnJl", "td8PW9dA"),
                            kotlin.collections.i_2.k("MmlcZThvHmU-cw1vdw==", "v6Mgonzd"),
                            ReaderOldSearchActivity.getScreenName() + kotlin.collections.i_2.k("Xw==", "mzejirGg")
                            + PathUtils.formatForEvent(target.getOtherStrOne()), false);
                }
            }
        }
    }
}
