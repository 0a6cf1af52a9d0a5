package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import pdf.pdfreader.viewer.editor.free.R;

/** The reading screen's more menu; the chosen item goes to the listener by its position. */
public final class OptionsDialog extends AlertDialog {
    /** Position of the file information item. */
    public static final int FILE_INFO = 0;

    public OptionsDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(R.string.reader_more);
        android.widget.ListView list = new android.widget.ListView(context);
        list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{context.getString(R.string.reader_file_info)}));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onClick(this, position);
        });
        setView(list);
    }
}
