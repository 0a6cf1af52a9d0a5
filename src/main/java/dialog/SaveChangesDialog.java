package dialog;

import android.content.Context;

import pdf.pdfreader.viewer.editor.free.R;

/** Asks on leaving whether the changes made to the document are saved: save confirms, discard cancels. */
public final class SaveChangesDialog extends ConfirmDialog {
    public SaveChangesDialog(Context context) {
        super(context, 0, R.string.reader_save_changes, R.string.reader_save, R.string.discard);
        setCanceledOnTouchOutside(false);
    }
}
