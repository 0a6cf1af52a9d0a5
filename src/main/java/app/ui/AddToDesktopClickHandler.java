/*
 * Handles a tap on the file menu's add-to-desktop row. It passes the previewed entity to the
 * listener's onSave, then hides the row's red dot and records in preferences that the dot has been
 * seen, and finally cancels the owning sheet.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class AddToDesktopClickHandler extends ViewClickListener {
    public final BaseDialog owner;
    public final LinearLayout layout;
    public final Context context;
    public final PdfPreviewEntity entity;
    public final PreviewEntityListener listener;

    public AddToDesktopClickHandler(BaseDialog FileRenameDialog, PreviewEntityListener PreviewEntityListener, PdfPreviewEntity PdfPreviewEntity, LinearLayout linearLayout, Context context) {
        super();
        this.owner = FileRenameDialog;
        this.listener = PreviewEntityListener;
        this.entity = PdfPreviewEntity;
        this.layout = linearLayout;
        this.context = context;
    }

    @Override
    public final void onViewClick(View view) {
        // BaseDialog is assignable to BottomSheetDialog, and that type supplies the cancel used as
        // the last step.
        BottomSheetDialog dialog = this.owner;
        PreviewEntityListener previewEntityListener = listener;
        if (previewEntityListener != null) {
            previewEntityListener.onSave(entity);
        }
        LinearLayout linearLayout = this.layout;
        // The dot and its stored flag are cleared only while the dot is visible, so repeat taps
        // don't write the preference again; a null layout skips this step.
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
            PrefsHelper.setRedDotShown(this.context, "add_to_desktop_red_dot_show_in_167", false);
        }
        dialog.cancel();
    }
}
