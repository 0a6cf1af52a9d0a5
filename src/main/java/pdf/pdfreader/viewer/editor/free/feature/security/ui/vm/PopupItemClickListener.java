/*
 * Handles a tap in a popup list of security options: the option at the tapped position is read
 * from the view model's repository value, stored as the view model's questionId and passed to
 * onSelect.
 */
package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm;

import app.ui.ActionDispatcher4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.List;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final SecurityViewmodel viewModel;
    public final ListPopupWindow popup;
    public final ActionDispatcher4 onSelect;

    public PopupItemClickListener(SecurityViewmodel vm, ListPopupWindow popup, ActionDispatcher4 onSelect) {
        this.viewModel = vm;
        this.popup = popup;
        this.onSelect = onSelect;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // getOrNull returns null for a position outside the list, and then nothing is stored
            // or selected.
            SecurityOption option = (SecurityOption) kotlin.collections.CollectionsKt.getOrNull((List) viewModel.repository.getValue(), position);
            if (option != null) {
                viewModel.questionId = option.id;
                onSelect.invoke(option);
            }
        } catch (Exception ignored) {
            i_2.k("", "");
        } finally {
            try {
                popup.dismiss();
            } catch (Exception ignored) {
                i_2.k("", "");
            }
        }
    }
}
