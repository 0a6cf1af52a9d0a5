package lib.zj.office.system.beans.pagelist;

import android.content.Context;
import java.util.Collections;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.PagedTextView;
import slides.SlideListModel;

/**
 * Stand-in for the office library's page list of a slide show: the slides as text pages (see
 * {@link PagedTextView}) over the show's model.
 */
public class APageListView extends PagedTextView {
    private final SlideListModel model;
    public boolean layoutDirty;
    public boolean pagesChanged;

    public APageListView(Context context, OfficeController control, SlideListModel model) {
        super(context, control, model.getSlides(), Collections.emptyList());
        this.model = model;
    }

    public SlideListModel getModel() {
        return model;
    }

    public void setCurrentPageNumber(int page) {
        showPage(page);
    }
}
