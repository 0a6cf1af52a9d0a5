/*
 * Shows color swatches from ColorEntry items and checks each one whose color equals selectedColor,
 * which starts at the theme's primary color. Each bind sets the center color, picks stroke and
 * tint from the entry type, and attaches a SignColorClickListener. That listener updates the
 * selection, redraws and reports the entry. Unlike ColorAdapter, it applies no position-based
 * margins and has no pure-white case.
 */
package adapter;

import app.font.keys.ColorEntry;

import app.settings.ThemeColors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextColorView;

public final class SignColorAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list. Every element must be a ColorEntry, since binding casts it.
     */
    public final ArrayList items = new ArrayList();
    public OnSignColorSelectedListener listener;
    public int selectedColor;

    public SignColorAdapter(Context context) {
        this.context = context;
        this.selectedColor = ThemeColors.INSTANCE.getPrimaryColor();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignColorViewHolder vh = (SignColorViewHolder) holder;
        ColorEntry item = null;
        // A position at or past the end of the list leaves the holder untouched.
        if (position < this.items.size()) {
            item = (ColorEntry) this.items.get(position);
        }
        if (item != null) {
            AddTextColorView colorView = vh.colorView;
            // Matched by color value, so duplicate colors all show as checked.
            boolean isSelected = this.selectedColor == item.color;
            colorView.setColorChecked(isSelected);

            AddTextColorView centerView = vh.colorView;
            int color = item.color;
            centerView.setCenterColor(color);

            AddTextColorView targetView = vh.colorView;
            // Black and White types get their own stroke and tint colors. Any other type gets
            // stroke 0 and the primary text tint.
            switch (item.type) {
                case Black:
                    targetView.setCenterStrokeColor(ContextCompat.getColor(this.context, R.color.colorBlackCircleStroke));
                    targetView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimaryText));
                    break;
                case White:
                    targetView.setCenterStrokeColor(ContextCompat.getColor(this.context, R.color.colorWhiteCircleStroke));
                    targetView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorDeepGray));
                    break;
                default:
                    targetView.setCenterStrokeColor(0);
                    targetView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimaryText));
                    break;
            }

            // A fresh listener per bind ties the click to this entry. Only the entry is captured,
            // since the selection callback receives nothing else.
            vh.itemView.setOnClickListener(new SignColorClickListener(this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.adapter_item_color_with_text, parent, false);
        return new SignColorViewHolder(view);
    }

    public interface OnSignColorSelectedListener {
        void onColorSelected(ColorEntry item);
    }

    public static final class SignColorViewHolder extends RecyclerView.ViewHolder {
        public final AddTextColorView colorView;

        public SignColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.colorView);
        }
    }
}
