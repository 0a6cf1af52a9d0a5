package lib.zj.office.pg.control;

import lib.zj.office.system.OfficeController;
import lib.zj.office.system.beans.pagelist.APageListView;
import slides.SlideListModel;

/** Stand-in for the office library's slide list mode of a {@link Presentation}: its model and page list. */
public class PGPrintMode {
    private final OfficeController control;
    private final SlideListModel model;
    private final APageListView pageListView;

    public PGPrintMode(OfficeController control, SlideListModel model, APageListView pageListView) {
        this.control = control;
        this.model = model;
        this.pageListView = pageListView;
    }

    public OfficeController getControl() {
        return control;
    }

    public SlideListModel getModel() {
        return model;
    }

    public APageListView getPageListView() {
        return pageListView;
    }

    /** The page list as the mode's view. */
    public APageListView getView() {
        return pageListView;
    }
}
