package lib.zj.office.pg.control;

import android.content.Context;
import android.util.Size;
import android.widget.FrameLayout;
import java.util.List;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.beans.pagelist.APageListView;
import slides.SlideListModel;

/** Stand-in for the office library's slide show view: the slides' text, one page each, in its print mode's page list. */
public class Presentation extends FrameLayout {
    private final OfficeController control;
    private final PGPrintMode printMode;

    public Presentation(Context context, OfficeController control, List<String> slides) {
        super(context);
        this.control = control;
        SlideListModel model = new SlideListModel(slides);
        printMode = new PGPrintMode(control, model, new APageListView(context, control, model));
        addView(printMode.getPageListView());
    }

    public OfficeController getControl() {
        return control;
    }

    public PGPrintMode getPrintMode() {
        return printMode;
    }

    /** The print mode that holds the slides' page list (its view). */
    public PGPrintMode getView() {
        return printMode;
    }

    public int getSlideCount() {
        return printMode.getModel().getTotal();
    }

    public int getRealSlideCount() {
        return getSlideCount();
    }

    /** 0-based index of the slide shown. */
    public int getCurrentIndex() {
        return printMode.getPageListView().getCurrentPageNumber() - 1;
    }

    public Size getFirstPageSize() {
        return printMode.getPageListView().getFirstPageSize();
    }
}
