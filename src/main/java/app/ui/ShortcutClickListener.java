/*
 * On click, hands the preview to the listener's onSave callback. It then hides a visible red-dot
 * badge and records that in preferences, and finally cancels the sheet.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ShortcutClickListener extends ViewClickListener {
    public final PreviewMenuSheet2 dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    /**
     * May be null, in which case the badge step is skipped.
     */
    public final LinearLayout redDot;
    public final Context context;

    public ShortcutClickListener(PreviewMenuSheet2 dialog, PreviewEntityListener listener,
                                 PdfPreviewEntity preview, LinearLayout redDot, Context context) {
        this.dialog = dialog;
        this.listener = listener;
        this.preview = preview;
        this.redDot = redDot;
        this.context = context;
    }

    @Override
    public final void onViewClick(View view) {
        PreviewMenuSheet2 dialog = this.dialog;
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            listener.onSave(preview);
        }
        LinearLayout redDot = this.redDot;
        // The preference is written only while the dot is still visible, so later clicks with the
        // dot already hidden skip the write.
        if (redDot != null && redDot.getVisibility() == android.view.View.VISIBLE) {
            redDot.setVisibility(android.view.View.GONE);
            // Stores false under this key.
            PrefsHelper.putBoolean(this.context, "add_to_desktop_red_dot_show_in_167", false);
        }
        dialog.cancel();
    }
}
