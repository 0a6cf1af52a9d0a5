/*
 * Shows a full-screen dialog that lists seven app entries, each an id paired with a label, in a
 * vertical RecyclerView. bindViews builds the entry list, stores it in items, and hands that same
 * list to an ItemAdapter together with an EventDispatcher built from this dialog. The adapter
 * inflates one row per entry and gives each row a DialogItemClickListener carrying the adapter,
 * the entry and its position. A row shows its icon only when the entry's id resolves, through
 * ConsentBottomSheet, to the running app's own package, and shows its subtitle otherwise.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.EventDispatcher;
import app.dialog.BaseDialog;
import app.view.ViewInflater;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.utils.ReaderWrapContentLinearLayoutManager;

public final class AppChooserSheet extends BaseDialog {
    /**
     * List of AppItem entries, assigned a new list on each bindViews call; the adapter receives
     * this same list object, not a copy.
     */
    public ArrayList items;
    public AppSelectListener selectListener;

    public AppChooserSheet(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131558599;
    }

    @Override
    public final boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final void bindViews() {
        View view = getContentView();

        // Ids are added out of numeric order (1, 3, 2, 5, 4, 7, 6). List order is display order,
        // while the id, not the position, is what isCurrentPackage resolves.
        ArrayList list = new ArrayList();
        list.add(new AppItem(1, kotlin.collections.i_2.k("FkRG", "TqFeoH6g")));
        list.add(new AppItem(3, kotlin.collections.i_2.k("EE9zWA==", "pUBWjvO4")));
        list.add(new AppItem(2, kotlin.collections.i_2.k("HE9D", "OYRfa8yV")));
        list.add(new AppItem(5, kotlin.collections.i_2.k("DExjWA==", "GOgiMKJN")));
        list.add(new AppItem(4, kotlin.collections.i_2.k("DExT", "Tfj8lBJR")));
        list.add(new AppItem(7, kotlin.collections.i_2.k("AVAfWA==", "qmQK4yDx")));
        list.add(new AppItem(6, kotlin.collections.i_2.k("CFBU", "yp5qQImp")));

        items = list;

        // 初始化应用列表
        RecyclerView recyclerView = view.findViewById(2131364561);
        // Rows are laid out vertically and not reversed, so the first list entry sits at the top.
        recyclerView.setLayoutManager(new ReaderWrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //noinspection unchecked
        recyclerView.setAdapter(new ItemAdapter(items, new EventDispatcher(this, 1)));
    }

    /**
     * Looks up the row's icon and two text views once, when the row view is created, so that
     * binding a recycled row does not repeat findViewById.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public ItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(2131363422);
            title = view.findViewById(2131365415);
            subtitle = view.findViewById(2131365427);
        }
    }

    public static final class ItemAdapter extends RecyclerView.Adapter {

        /**
         * Shared with the owning dialog's items field; the adapter only reads it.
         */
        public final ArrayList items;
        /**
         * Receives picks: SideSheetCallback reads this field and forwards either the chosen index
         * or -1.
         */
        public final EventDispatcher listener;

        public ItemAdapter(ArrayList items, EventDispatcher listener) {
            this.items = items;
            this.listener = listener;
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            // Inflates with attach set to false, since RecyclerView attaches row views itself.
            return new ItemViewHolder(ViewInflater.inflate(parent, 2131558729, parent, false));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // The list is a raw ArrayList, so each element is cast; an element that is not an
            // AppItem throws ClassCastException here.
            AppItem item = (AppItem) items.get(position);

            viewHolder.title.setText(item.label);

            // Icon and subtitle are mutually exclusive: the icon marks the entry whose package is
            // this app, and the subtitle shows for every other entry. isCurrentPackage runs twice
            // here, resolving the package each time.
            viewHolder.icon.setVisibility(item.isCurrentPackage() ? View.VISIBLE : View.GONE);
            viewHolder.subtitle.setVisibility(item.isCurrentPackage() ? View.GONE : View.VISIBLE);

            // A new listener is made on each bind and captures the position at that moment, so a
            // recycled row view gets the listener for its new entry.
            viewHolder.itemView.setOnClickListener(new DialogItemClickListener(this, item, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One choosable app: an id that ConsentBottomSheet maps to a package name, plus the label
     * shown in the row.
     */
    public static final class AppItem {

        public final int id;
        public final String label;

        public AppItem(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public final boolean isCurrentPackage() {
            Context context = ReaderPdfApplication.getAppContext();
            // Casts the application context to ContextWrapper. TextUtils.equals treats null
            // against non-null as unequal, so an id that resolves to null does not count as the
            // current package.
            String packageName = ConsentBottomSheet.Companion.resolvePackage((ContextWrapper) context, id);
            return TextUtils.equals(context.getPackageName(), packageName);
        }
    }
}
