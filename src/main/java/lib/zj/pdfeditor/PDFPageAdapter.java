package lib.zj.pdfeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** Makes a PDFPageView for each page of the core's document. */
public class PDFPageAdapter extends BaseAdapter {
    private final Context context;
    private final FilePicker.Support filePickerSupport;
    private final ReaderPDFCore core;
    /** The page sizes read so far (PageBitmapRenderer reads and fills it). */
    private final PageSizeRepository repository = new PageSizeRepository();

    public PDFPageAdapter(Context context, FilePicker.Support filePickerSupport, ReaderPDFCore core) {
        this.context = context;
        this.filePickerSupport = filePickerSupport;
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
        return position;
    }

    public PageSizeRepository getRepository() {
        return repository;
    }

    /** The page's size in points. */
    public PointF getPageSize(int position) {
        PointF size = core.getPageSize(position);
        float zoom = core.getZoomInfo();
        return new PointF(size.x / zoom, size.y / zoom);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PDFPageView view = convertView instanceof PDFPageView ? (PDFPageView) convertView
                : new PDFPageView(context, filePickerSupport, core);
        view.setPage(position, getPageSize(position));
        return view;
    }
}
