package dialog;

import android.content.Context;

import pdf.pdfreader.viewer.editor.free.R;

/** The file cannot be written: asks whether to edit a copy of it instead. */
public final class ReadOnlyDialog extends ConfirmDialog {
    public ReadOnlyDialog(Context context) {
        super(context, R.string.read_only_file_title, R.string.read_only_file_message, R.string.read_only_edit_copy,
                R.string.reader_cancel);
    }

    @Override
    public void setListener(callback.ConfirmListener listener) {
        super.setListener(new callback.ConfirmListener() {
            @Override
            public void onConfirm() {
                dismiss();
                listener.onConfirm();
            }

            @Override
            public void cancel() {
                dismiss();
                listener.cancel();
            }
        });
    }
}
