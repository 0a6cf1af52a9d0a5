/*
 * Shows a row of color swatches from ColorEntry items and checks every swatch whose color equals
 * selectedColor. Binding sets margins by position, and stroke and tint by color and type. It then
 * attaches a ColorClickListener, which writes selectedColor back, calls the listener and redraws
 * all rows. Callers fill items and may set listener. findPositionByColor maps a color back to a
 * row.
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

public final class ColorAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list whose elements are cast to ColorEntry during binding and lookup, so any other type
     * fails there.
     */
    public final ArrayList items = new ArrayList();
    public OnColorSelectedListener listener;
    /**
     * Compared by value with each entry's color, so several entries sharing one color all show as
     * checked.
     */
    public int selectedColor;
    public int innerMargin;
    public int edgeMargin;

    /**
     * The literal margins are replaced at once by dimension resources in pixels. The initial
     * selection is the theme's secondary color.
     */
    public ColorAdapter(Context context) {
        // Initialize fields with defaults
        this.innerMargin = 8;
        this.edgeMargin = 18;
        this.context = context;
        selectedColor = ThemeColors.INSTANCE.getSecondaryColor();
        edgeMargin = context.getResources().getDimensionPixelSize(R.dimen.cardview_margin_edge_x);
        innerMargin = context.getResources().getDimensionPixelSize(R.dimen.cardview_margin_inner_x);
    }

    /**
     * Linear scan that returns the first matching index. It returns -1 when nothing matches or the
     * list is empty.
     */
    public final int findPositionByColor(int color) {
        for (int i = 0; i < this.items.size(); i++) {
            if (((ColorEntry) this.items.get(i)).color == color) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder vh = (ColorViewHolder) holder;
        ColorEntry item = null;
        // A position past the end of the list leaves the holder as it was.
        if (position < this.items.size()) {
            item = (ColorEntry) this.items.get(position);
        }
        if (item != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.colorView.getLayoutParams();
            int edge = this.edgeMargin;
            int inner = this.innerMargin;

            // Only the outer side of the first and last swatch gets the edge margin. With 5 items,
            // 0 gets start=edge and end=inner, 4 gets start=inner and end=edge, and 1 to 3 get
            // inner on both sides. A single item takes the first branch, so its end margin is
            // inner.
            if (position == 0) {
                lp.setMarginStart(edge);
                lp.setMarginEnd(inner);
            } else if (position == this.items.size() - 1) {
                lp.setMarginStart(inner);
                lp.setMarginEnd(edge);
            } else {
                lp.setMarginStart(inner);
                lp.setMarginEnd(inner);
            }

            AddTextColorView colorView = vh.colorView;
            colorView.setLayoutParams(lp);

            boolean isSelected = this.selectedColor == item.color;
            colorView.setColorChecked(isSelected);

            int color = item.color;
            colorView.setCenterColor(color);

            // Pure white is tested before the type switch, so it always gets no stroke and a deep
            // gray tint, whatever its type.
            if (color == ContextCompat.getColor(this.context, R.color.colorFullWhite)) {
                colorView.setCenterStrokeColor(0);
                colorView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorDeepGray));
            } else {
                // Black and White types get their own stroke and tint colors. Any other type gets
                // stroke 0 and the primary text tint.
                switch (item.type) {
                    case Black:
                        colorView.setCenterStrokeColor(ContextCompat.getColor(this.context, R.color.colorBlackCircleStroke));
                        colorView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimaryText));
                        break;
                    case White:
                        colorView.setCenterStrokeColor(ContextCompat.getColor(this.context, R.color.colorWhiteCircleStroke));
                        colorView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorDeepGray));
                        break;
                    default:
                        colorView.setCenterStrokeColor(0);
                        colorView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimaryText));
                        break;
                }
            }

            // Each bind creates a new listener that captures this entry and holder, so a click
            // reports the entry currently shown.
            vh.itemView.setOnClickListener(new ColorClickListener(this, item, vh));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.adapter_item_color_with_text, parent, false);
        return new ColorViewHolder(view);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(ColorEntry item, int pos);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final AddTextColorView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.colorView);
        }
    }
}
