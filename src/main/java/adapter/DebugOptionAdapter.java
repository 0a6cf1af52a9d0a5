/*
 * Lists debug options as StringPair rows showing each value. The row at selectedPosition shows a
 * check, and row 1 shows a badge driven by two global flags. Binding stores each row's position as
 * its view tag. The holder's click handler reads the tag back to move the selection and redraw the
 * old and new rows. It then writes the chosen pair's key into the SignItemPanel that owns the
 * listener. items must be set before layout, since getItemCount reads it directly.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads2.LocaleUtils;
import app.view.ViewInflater;
import app.ui.SignItemPanel;
import settings.StringPair;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity;

public final class DebugOptionAdapter extends RecyclerView.Adapter {
    public SignItemPanel.SelectionListener listener;
    /**
     * Raw list of StringPair entries, cast element by element during binding.
     */
    public ArrayList items;
    /**
     * Index of the checked row. It is compared with each bound position and with the tag of a
     * tapped row.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugOptionViewHolder vh = (DebugOptionViewHolder) holder;

        if (position >= 0 && position <= this.items.size()) {
            // The tag is the only link from a clicked view back to its row, so a holder must be
            // bound before a click on it is handled.
            vh.itemView.setTag(position);
            StringPair item = (StringPair) this.items.get(position);
            vh.label.setText(item.value);

            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or
            // not a row is checked.
            int checkVis = (position == this.selectedPosition) ? View.VISIBLE : View.INVISIBLE;
            vh.checkIcon.setVisibility(checkVis);

            if (position == 1) {
                // The badge shows on the second row when a locale override has been applied or the
                // debug flag is set. Every other row hides it completely.
                boolean shouldShow = LocaleUtils.localeOverrideApplied || ReaderDebugActivity.debugSigma;
                vh.badgeIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            } else {
                vh.badgeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, R.layout.adapter_item_debug_option, parent, false);
        return new DebugOptionViewHolder(view);
    }

    public final class DebugOptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;
        public final TextView label;
        public final ImageView badgeIcon;

        public DebugOptionViewHolder(View view) {
            super(view);
            this.checkIcon = view.findViewById(R.id.check_icon);
            this.label = view.findViewById(R.id.label);
            this.badgeIcon = view.findViewById(R.id.info_icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Example: with selectedPosition 2, a tap on the row tagged 4 sets the
                    // selection to 4, redraws rows 2 and 4, and stores the key of the owner's pair
                    // at index 4.
                    int oldPosition = DebugOptionAdapter.this.selectedPosition;
                    if (oldPosition < DebugOptionAdapter.this.items.size()) {
                        // The conditional check: if (selectedPosition != (Integer) itemView.getTag())
                        if (DebugOptionAdapter.this.selectedPosition != (Integer) view.getTag()) {
                            DebugOptionAdapter.this.selectedPosition = (Integer) view.getTag();
                            // The old index is checked against both list bounds before notifying,
                            // so a negative starting selection is not redrawn.
                            if (oldPosition < DebugOptionAdapter.this.items.size() && oldPosition >= 0) {
                                DebugOptionAdapter.this.notifyItemChanged(oldPosition);
                            }
                            if (DebugOptionAdapter.this.selectedPosition < DebugOptionAdapter.this.items.size()) {
                                if (DebugOptionAdapter.this.selectedPosition >= 0) {
                                    DebugOptionAdapter.this.notifyItemChanged(DebugOptionAdapter.this.selectedPosition);
                                }
                            }

                            SignItemPanel.SelectionListener listener = DebugOptionAdapter.this.listener;
                            if (listener != null) {
                                int pos = DebugOptionAdapter.this.selectedPosition;
                                // This index is bounded by the size of LocaleUtils.nativeNames
                                // before it indexes the owner's pairs list. A null pair leaves
                                // selectedKey unchanged.
                                int size = LocaleUtils.nativeNames.size();
                                if (pos >= 0 && pos <= size) {
                                    SignItemPanel owner = listener.owner;
                                    StringPair pair = (StringPair) owner.pairs.get(pos);
                                    if (pair != null) {
                                        owner.selectedKey = pair.key;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
