/*
 * Handles a click on a SortDialog option row. It first runs the dialog's cancel action and reads
 * the id of the adapter's selected option. When that id differs from this listener's position, it
 * logs an analytics event and reports the id to the dialog's result listener. The dialog is
 * dismissed on every click, whether or not anything was reported.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.analytics.EventLogger;
import app.callback.ResultListener;
import app.dialog.Cancelable;

import settings.ReaderSettings;

public final class ItemClickListener implements View.OnClickListener {
    public final SortDialog sheet;
    public final SortDialog.OptionAdapter holder;
    public final int position;

    public ItemClickListener(SortDialog sheet, SortDialog.OptionAdapter holder, int position) {
        this.sheet = sheet;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SortDialog dialog = this.sheet;
        Cancelable cancelable = dialog.cancelAction;
        if (cancelable != null) {
            cancelable.prepare();
        }
        SortDialog.OptionAdapter adapter = this.holder;
        ArrayList items = adapter.items;
        int selectedId;
        // Falls back to id 0 when the list is null or selectedIndex is past its end. For example,
        // 3 items with selectedIndex 3 give 0.
        if (items != null && adapter.selectedIndex < items.size()) {
            selectedId = ((SortDialog.OptionItem) items.get(adapter.selectedIndex)).id;
        } else {
            selectedId = 0;
        }
        // Compares the selected id with position; when they match, the click skips both the
        // logging and the result callback.
        if (selectedId != position) {
            Context context = view.getContext();
            String category = kotlin.collections.i_2.k("K2UZdDFuZw==", "Jshps5wp");
            String action = kotlin.collections.i_2.k("J2VEdDxuC18VaABtNV8WaDVuUmU=", "XKYbVABM");
            String settingsKey = ReaderSettings.SETTINGS_KEY;
            String labelPart;
            String labelSalt;
            // Chooses the event label from three string pairs, depending on whether the id is 0,
            // ReaderSettings.MODE_SINGLE, or any other value.
            if (selectedId == 0) {
                labelPart = "PGULYS1sdA==";
                labelSalt = "pemC8BF5";
            } else if (selectedId == ReaderSettings.MODE_SINGLE) {
                labelPart = "PGEfaw==";
                labelSalt = "UwT0M7EY";
            } else {
                labelPart = "X2kSaHQ=";
                labelSalt = "qH3u86oz";
            }
            EventLogger.log(context, category, action, kotlin.collections.i_2.k(labelPart, labelSalt), false);
            ResultListener resultListener = dialog.resultListener;
            if (resultListener != null) {
                resultListener.onSwitchResult(selectedId);
            }
        }
        dialog.dismiss();
    }
}
