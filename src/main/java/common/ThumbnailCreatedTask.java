package common;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity;

/**
 * The end of an operation's save once its thumbnail was made again (OpenPdfTask mode 0, posted to
 * the main thread): the tool screen shows its result panel on the file (kind 2 of app.ui.RunnableTask,
 * which takes the same values; that file stays out of the build).
 */
public final class ThumbnailCreatedTask implements Runnable {
    public final String path;
    public final String tag;
    public final PdfPreviewEntity entity;
    public final BaseOperatePDFActivity activity;
    public final boolean openAfter;

    public ThumbnailCreatedTask(String path, String tag, PdfPreviewEntity entity, BaseOperatePDFActivity activity, boolean openAfter) {
        this.path = path;
        this.tag = tag;
        this.entity = entity;
        this.activity = activity;
        this.openAfter = openAfter;
    }

    @Override
    public void run() {
        BaseOperatePDFActivity.onOperateFinished(path, tag, entity, activity, openAfter);
    }
}
