package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

import pdf.pdfreader.viewer.editor.free.R;

/** The open document's name, place, size and page count. */
public final class FileInfoDialog extends AlertDialog {
    public FileInfoDialog(Context context, String path, int pageCount) {
        super(context);
        File file = new File(path);
        setTitle(R.string.reader_file_info);
        setMessage(context.getString(R.string.file_info_text, file.getName(), file.getParent(),
                Formatter.formatFileSize(context, file.length()), pageCount));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
