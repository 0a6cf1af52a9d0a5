package common;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;

/**
 * The end of an operation's save once its thumbnail was made again (OpenPdfTask mode 0, posted to
 * the main thread): the screen shows the saved file, as OpenPdfTask's mode 1 does at once.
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
        ToolsBaseActivity.onSaveFinished(path, tag, entity, activity, openAfter);
    }
}
