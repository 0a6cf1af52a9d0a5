package adapters;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;

import app.folderlist.DialogClickListener;
import app.folderlist.HighlightResetRunnable;
import app.folderlist.RecentClickListener;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

/**
 * The old search screen's result list (ReaderOldSearchActivity; its row clicks are RecentClickListener
 * and DialogClickListener, which knew it as ActionTask). A row shows the file's name with the query
 * marked, its size and date, the favourite mark and a one-time highlight. In mode 1 (choosing files to
 * merge) a row is checked when its id was in the merge list (mergeIds) and is not in removedIds, or
 * was added (selectedIds); otherwise the row's more button opens its menu.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public ArrayList<PdfPreviewEntity> entities;
    public int mode;
    public ArrayList<Long> mergeIds;
    public ArrayList<Long> removedIds;
    public ArrayList<Long> selectedIds;
    public boolean multiSelect;
    /** The screen that set the list up (the screen's listeners). */
    public Object callback;
    public ReaderOldSearchActivity host;
    public String query = "";
    public DateFormat dateFormat;

    public static final class ResultHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemLayout;
        public final AppCompatImageView thumbnail;
        public final ImageView icon;
        public final TextView nameView;
        public final ImageView favoriteIcon;
        public final TextView infoView;
        public final AppCompatImageView moreButton;
        public final View highlightView;

        public ResultHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.file_name);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
            this.icon = itemView.findViewById(R.id.icon);
            this.infoView = itemView.findViewById(R.id.info_view);
            this.moreButton = itemView.findViewById(R.id.more_button);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            this.highlightView = itemView.findViewById(R.id.highlight_badge);
        }
    }

    /** Shows [list] as the results of [query]. */
    public final void setResults(String query, ArrayList<PdfPreviewEntity> list) {
        this.query = query == null ? "" : query;
        this.entities.clear();
        this.entities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.entities.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultHolder holder = (ResultHolder) viewHolder;
        if (position < 0 || position >= entities.size()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        PdfPreviewEntity item = entities.get(position);
        String name = item.getName() == null ? "" : item.getName();
        int index = query.isEmpty() || name.toLowerCase().length() != name.length() ? -1 : name.toLowerCase().indexOf(query.toLowerCase());
        if (index >= 0) {
            SpannableString marked = new SpannableString(name);
            marked.setSpan(new BackgroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.ads2_color_yellow)),
                    index, index + query.length(), 33);
            holder.nameView.setText(marked);
        } else {
            holder.nameView.setText(name);
        }
        holder.favoriteIcon.setVisibility(item.getFavorite() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (dateFormat == null) {
            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        }
        holder.infoView.setText(PdfFileHelper.formatFileSize(holder.itemView.getContext(), item.getSize())
                + " · " + dateFormat.format(item.getDate()));
        if (item.isHighlightOnce()) {
            holder.highlightView.setVisibility(View.VISIBLE);
            holder.itemView.postDelayed(new HighlightResetRunnable(item, holder), 2200L);
        } else {
            holder.highlightView.setVisibility(View.GONE);
        }
        if (mode == 1) {
            long id = item.getId();
            boolean checked = (mergeIds.contains(id) && !removedIds.contains(id)) || selectedIds.contains(id);
            holder.moreButton.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(checked ? R.drawable.ic_ofb_confirm_1 : R.drawable.ic_ofb_unconfirm_1);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new DialogClickListener(this, item));
        }
        holder.itemLayout.setOnClickListener(new RecentClickListener(this, item));
    }
}
