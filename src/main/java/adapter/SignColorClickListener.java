/*
 * Handles a tap on a SignColorAdapter swatch. It stores the color as the selection and redraws
 * every row, then tells the adapter's listener, if one is set, which entry was chosen.
 */
package adapter;

import app.font.keys.ColorEntry;

import app.ads2.ViewClickListener;

import android.view.View;

public final class SignColorClickListener extends ViewClickListener {
    public final SignColorAdapter adapter;
    public final ColorEntry item;

    public SignColorClickListener(SignColorAdapter adapter, ColorEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onViewClick(View v) {
        ColorEntry item = this.item;
        SignColorAdapter adapter = this.adapter;
        adapter.selectedColor = item.color;
        // The refresh is requested before the callback, so the listener runs after the adapter's
        // selection has already changed.
        adapter.notifyDataSetChanged();
        SignColorAdapter.OnSignColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(item);
        }
    }
}
