package lib.zj.office.ss.control;

import android.content.Context;
import java.util.List;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.PagedTextView;

/** Stand-in for the office library's workbook view: each sheet as one page, its name over its rows (cells split by tabs). */
public class ExcelView extends PagedTextView {
    public ExcelView(Context context, OfficeController control, List<String> sheetNames, List<String> sheets) {
        super(context, control, sheets, sheetNames);
    }

    /** Draws the sheets again (after a colour mode change). */
    public void a() {
        invalidate();
    }
}
