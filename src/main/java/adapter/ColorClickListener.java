/*
 * Handles a tap on a ColorAdapter swatch. It stores the tapped color as the adapter's selection
 * and reports the entry and its position to the adapter's listener. It then redraws all rows so
 * only matching swatches stay checked.
 */
package adapter;

import app.font.keys.ColorEntry;

import app.ads2.ViewClickListener;

import android.view.View;

public final class ColorClickListener extends ViewClickListener {
    public final ColorAdapter adapter;
    public final ColorEntry item;
    public final ColorAdapter.ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, ColorEntry item, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onViewClick(View v) {
        ColorAdapter adapter = this.adapter;
        ColorEntry item = this.item;
        adapter.selectedColor = item.color;
        ColorAdapter.OnColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            // getBindingAdapterPosition returns -1 (NO_POSITION) if the holder is no longer bound.
            listener.onColorSelected(item, holder.getBindingAdapterPosition());
        }
        adapter.notifyDataSetChanged();
    }
}
