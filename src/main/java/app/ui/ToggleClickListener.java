/*
 * Flips the sheet's favorite flag on click and swaps the icon to match. The listener first
 * receives the preview with the flag value from before the flip.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ToggleClickListener implements android.view.View.OnClickListener {
    public final PreviewMenuSheet2 dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    public final ImageView icon;

    public ToggleClickListener(PreviewMenuSheet2 dialog, PreviewEntityListener listener,
                               PdfPreviewEntity preview, ImageView icon) {
        this.dialog = dialog;
        this.listener = listener;
        this.preview = preview;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        PreviewMenuSheet2 dialog = this.dialog;
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            // The flag passed here is the old value, read before the toggle below.
            listener.onSelect(preview, dialog.isFavorite);
        }
        boolean favorite = dialog.isFavorite;
        dialog.isFavorite = !favorite;
        ImageView icon = this.icon;
        // The icon follows the new state: an old value of false means the flag is now true, which
        // selects the first resource.
        if (!favorite) {
            icon.setImageResource(2131231873);
        } else {
            icon.setImageResource(2131231872);
        }
    }
}
