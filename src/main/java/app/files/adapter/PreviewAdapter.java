/*
 * Lists search-result files in a RecyclerView for ReaderEditSearchActivity. onBindViewHolder fills
 * each row from entities: a select icon chosen by comparing the row to selectedEntity, the file
 * name with the first case-insensitive match of keyword highlighted, a favorite mark, size and
 * date, a one-time highlight badge and a file-type thumbnail. Each bind attaches a fresh
 * ItemClickListener and ItemMenuClickListener, which read and change selectedEntity and call back
 * into searchActivity. entities must be set before the first count or bind.
 */
package app.files.adapter;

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

import com.google.android.play.core.assetpacks.l0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.collections.i_2;

import app.pdfreader.bridge.ReaderListeners;
import app.dispatch2.ActionHandler;
import base.HostActivity;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

public final class PreviewAdapter extends RecyclerView.Adapter {
    /**
     * Backing list: its order gives the adapter positions, and the click listeners find rows in it
     * with indexOf.
     */
    public ArrayList<PdfPreviewEntity> entities;
    public ReaderEditSearchActivity searchActivity;
    /**
     * The single selected row, compared by reference; null when nothing is selected.
     */
    public PdfPreviewEntity selectedEntity;
    /**
     * Text matched against file names; a null value makes the highlight step throw, and the bind
     * then falls back to the plain entity name.
     */
    public String keyword;
    public ReaderEditSearchActivity context;
    /**
     * Built lazily on the first bind and reused for every later row.
     */
    public SimpleDateFormat dateFormat;

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemLayout;
        public final AppCompatImageView thumbnail;
        public final ImageView icon;
        public final TextView nameView;
        public final ImageView favoriteIcon;
        public final TextView infoView;
        public final AppCompatImageView moreButton;
        public final View highlightBadge;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.file_name);
            this.itemLayout = (ConstraintLayout) itemView.findViewById(R.id.item_layout);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.infoView = (TextView) itemView.findViewById(R.id.info_view);
            this.moreButton = (AppCompatImageView) itemView.findViewById(R.id.more_button);
            this.thumbnail = (AppCompatImageView) itemView.findViewById(R.id.thumbnail);
            this.favoriteIcon = (ImageView) itemView.findViewById(R.id.favorite_icon);
            this.highlightBadge = itemView.findViewById(R.id.highlight_badge);
        }
    }

    @Override
    public final int getItemCount() {
        return this.entities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        HostActivity context = this.context;
        ArrayList<PdfPreviewEntity> arrayList = this.entities;
        // A position outside entities leaves the row invisible instead of throwing.
        if (position < arrayList.size() && position >= 0) {
            PdfPreviewEntity item = arrayList.get(position);
            View moreButton = holder.moreButton;
            TextView nameView = holder.nameView;
            moreButton.setVisibility(8);
            ImageView icon = holder.icon;
            icon.setVisibility(0);
            // Only the entity identical to selectedEntity gets ic_unselect; every other row gets
            // ic_unselected.
            if (this.selectedEntity == item) {
                icon.setImageResource(R.drawable.ic_unselect);
            } else {
                icon.setImageResource(R.drawable.ic_unselected);
            }
            try {
                String fileName;
                try {
                    // The name is taken from the path; if that throws, the stored name is used
                    // instead.
                    fileName = PathUtils.getFileName(item.getPath());
                } catch (Exception e) {
                    fileName = item.getName();
                }
                // Highlight the first occurrence of the search keyword in the name
                SpannableString sp = new SpannableString(fileName);
                int len = this.keyword.toLowerCase().length();
                if (fileName.toLowerCase().contains(this.keyword.toLowerCase())) {
                    // Example: keyword "rep" and name "Report.pdf" give index 0 and len 3, so
                    // "Rep" gets the yellow background; only the first match is marked.
                    int index = fileName.toLowerCase().indexOf(this.keyword.toLowerCase());
                    sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.ads2_color_yellow)), index, index + len, 33);
                    nameView.setText(sp);
                } else {
                    nameView.setText(fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                nameView.setText(item.getName());
            }
            // A favorite value of 1 shows the mark; any other value makes it invisible while
            // keeping its space in the layout.
            int isFavorite = item.getFavorite();
            ImageView favoriteIcon = holder.favoriteIcon;
            if (isFavorite == 1) {
                favoriteIcon.setVisibility(0);
            } else {
                favoriteIcon.setVisibility(4);
            }
            if (this.dateFormat == null) {
                // The pattern and the configuration locale are fixed when the format is first
                // built, so a later locale change does not affect this adapter.
                this.dateFormat = new SimpleDateFormat(i_2.k("", ""), context.getResources().getConfiguration().locale);
            }
            String date = this.dateFormat.format(Long.valueOf(item.getDate()));
            item.getPath();
            item.getPath();
            // The info line joins the formatted file size and the normalized date string.
            String info = ReaderListeners.appendTwo("", "", PdfFileHelper.formatFileSize(context, item.getSize()), ActionHandler.normalize(date));
            holder.infoView.setText(info);
            holder.itemView.getContext();
            if (item.isHighlightOnce()) {
                holder.highlightBadge.setVisibility(0);
                // The badge stays visible for 2200 ms, then HighlightResetTask clears the entity's
                // flag, so the next bind of that entity shows it hidden.
                holder.itemView.postDelayed(new HighlightResetTask(item, holder), 2200L);
            } else {
                holder.highlightBadge.setVisibility(8);
            }
            String path2 = item.getPath();
            boolean isPlaceholder = item.isOtherBoolOne();
            String str = item.getOtherStrOne();
            // The thumbnail is chosen from the path, the isOtherBoolOne flag and getOtherStrOne.
            l0_2.showFileTypeIcon(holder.thumbnail, path2, isPlaceholder, str);
            // Listeners are replaced on every bind, so a recycled holder always acts on the entity
            // it currently shows.
            ItemClickListener itemClickListener = new ItemClickListener(this, item);
            holder.itemLayout.setOnClickListener(itemClickListener);
            ItemMenuClickListener menuClickListener = new ItemMenuClickListener(this, item);
            holder.moreButton.setOnClickListener(menuClickListener);
        } else {
            holder.itemView.setVisibility(4);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent for layout params but not attached, because
        // RecyclerView attaches them itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_file, parent, false);
        PreviewViewHolder previewViewHolder = new PreviewViewHolder(itemView);
        return previewViewHolder;
    }
}
