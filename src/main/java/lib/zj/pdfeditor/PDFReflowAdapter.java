package lib.zj.pdfeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The pages of a document as flowing text, one text view a page, for reading on a small screen. */
public class PDFReflowAdapter extends BaseAdapter {
    private final Context context;
    private final ReaderPDFCore core;

    public PDFReflowAdapter(Context context, ReaderPDFCore core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        StringBuilder text = new StringBuilder();
        for (TextChar[] line : core.textLines(position)) {
            for (TextChar c : line) {
                text.append(c.c);
            }
            text.append('\n');
        }
        view.setText(text);
        return view;
    }
}
