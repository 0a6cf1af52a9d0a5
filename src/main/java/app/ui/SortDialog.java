/*
 * Shows a full-width bottom dialog that lists three options in a RecyclerView and marks the saved
 * one with a check icon. The adapter maps the saved option id to a row index, and tapping a row
 * moves the check. A separate button hands the dialog, the adapter and the saved id to an
 * ItemClickListener. Each call to show logs an event.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads2.PrefsHelper2;
import app.analytics.EventLogger;
import app.callback.ResultListener;
import app.dialog.Cancelable;
import app.dialog.BaseDialog;
import app.view.ViewInflater;
import kotlin.collections.i_2;
import settings.ReaderSettings;
import pdf.pdfreader.viewer.editor.free.utils.ReaderWrapContentLinearLayoutManager;

public final class SortDialog
extends BaseDialog {

    public ResultListener resultListener;

    /** Told first (prepare) when an option row is tapped (ItemClickListener). */
    public Cancelable cancelAction;

    @Override
    public final int getLayoutId() {
        return 2131558587;
    }

    public final boolean isBottomGravity() {
        return true;
    }

    @Override
    public final boolean isFullWidth() {
        return true;
    }

    @Override
    public final void bindViews() {
        View root = this.getContentView();
        // Each option pairs a stored id with a label; the ids are 0 and the two ReaderSettings
        // modes.
        ArrayList options = new ArrayList();
        options.add(new OptionItem(0, this.getContext().getString(2131953633)));
        options.add(new OptionItem(ReaderSettings.MODE_SINGLE, this.getContext().getString(2131952728)));
        options.add(new OptionItem(ReaderSettings.MODE_DOUBLE, this.getContext().getString(2131952729)));
        RecyclerView recyclerView = (RecyclerView) root.findViewById(2131364561);
        Context context = this.getContext();
        recyclerView.setLayoutManager(new ReaderWrapContentLinearLayoutManager(context, 1, false));
        ReaderSettings.getInstance(this.getContext());
        PrefsHelper2 prefsHelper = PrefsHelper2.getInstance(this.getContext());
        String key = i_2.k("IXNVcgpzBG8WXxFoNW0QXyB5RWU9MVM1", "DUMsRUVi");
        int selectedId = 0;
        SharedPreferences preferences = prefsHelper.preferences;
        // A null preferences object leaves the selection at id 0, the first option.
        if (preferences != null) {
            selectedId = preferences.getInt(key, 0);
        }
        // The adapter turns the saved id into a row index; an id that matches no option also
        // selects row 0.
        OptionAdapter optionAdapter = new OptionAdapter(options, selectedId);
        recyclerView.setAdapter(optionAdapter);
        // The listener receives the adapter as well as the starting id, so both the current row
        // and the originally saved id are available to it.
        root.findViewById(2131365626).setOnClickListener(new ItemClickListener(this, optionAdapter, selectedId));
    }

    @Override
    public final void show() {
        super.show();
        // The event is logged after super.show() returns.
        EventLogger.logEvent(this.getContext(), i_2.k("J2VEdDxuZw==", "PJeU4zjY"),
                i_2.k("K2UZdDFuP18AaDZtEV82aDp3", "fKqaPxqA"));
    }

    public SortDialog(Context context) {
        super(context);
    }

    public static final class OptionAdapter
    extends RecyclerView.Adapter {

        public final ArrayList items;
        /**
         * Holds the row index of the checked row, not the option id.
         */
        public int selectedIndex;

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OptionViewHolder holder = (OptionViewHolder) viewHolder;
            OptionItem item = (OptionItem) this.items.get(position);
            holder.titleView.setText(item.label);
            // 0 and 8 are View.VISIBLE and View.GONE, so only the selected row shows its check and
            // the other checks take no space.
            int visibility = this.selectedIndex == position ? 0 : 8;
            holder.checkView.setVisibility(visibility);
            holder.itemView.setOnClickListener(v -> {
                // Kind 0 of the first-commit item click dispatcher of this package, copied; it stays out of the build.
                // A single-choice list: a tap moves the selection and refreshes only the two rows.
                int pos = holder.getAdapterPosition();
                int old = this.selectedIndex;
                // A tap on the row that is already checked changes nothing.
                if (old != pos) {
                    notifyItemChanged(old);
                    notifyItemChanged(pos);
                    this.selectedIndex = pos;
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row without attaching it to the parent, since RecyclerView adds rows
            // itself.
            View view = ViewInflater.inflate(parent, 2131558721, parent, false);
            return new OptionViewHolder(view);
        }

        /**
         * Searches linearly for the first option whose id equals selectedId; if none matches,
         * selectedIndex stays 0. Example: with ids 0, MODE_SINGLE and MODE_DOUBLE and a selectedId
         * equal to MODE_DOUBLE, the index becomes 2.
         */
        public OptionAdapter(ArrayList items, int selectedId) {
            int n = 0;
            this.selectedIndex = 0;
            this.items = items;
            for (; n < items.size(); n++) {
                if (((OptionItem) items.get(n)).id == selectedId) {
                    this.selectedIndex = n;
                    break;
                }
            }
        }
    }

    /**
     * An immutable pair of a stored id and the label shown for it.
     */
    public static final class OptionItem {

        public final int id;
        public final String label;

        public OptionItem(int id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    /**
     * Looks up the title and check views of one row once, so binding does not repeat findViewById.
     */
    public static final class OptionViewHolder
    extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView checkView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(2131365430);
            this.checkView = (ImageView) itemView.findViewById(2131363433);
        }
    }
}
