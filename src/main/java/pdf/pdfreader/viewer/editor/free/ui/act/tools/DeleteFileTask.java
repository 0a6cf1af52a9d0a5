/*
 * Clears the PDF cache directory and deletes the stored thumbnail for a path, then posts an
 * OpenPdfTask to the host's handler. Because host is typed as ToolsBaseActivity, that post picks
 * the task's second constructor, so the follow-up calls ToolsBaseActivity.onSaveFinished.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import java.io.File;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class DeleteFileTask implements Runnable {
    public final ToolsBaseActivity host;
    public final String path;
    public final boolean openAfter;
    public final PdfPreviewEntity entity;
    public final String tag;

    public DeleteFileTask(String path, String tag, PdfPreviewEntity entity, ToolsBaseActivity host, boolean openAfter) {
        this.host = host;
        this.path = path;
        this.openAfter = openAfter;
        this.entity = entity;
        this.tag = tag;
    }

    @Override
    public final void run() {
        ToolsBaseActivity host = this.host;
        String path = this.path;
        boolean openAfter = this.openAfter;
        PdfPreviewEntity entity = this.entity;
        String tag = this.tag;
        String extra = ToolsBaseActivity.EXTRA_TOOL_TYPE;

        // Failures are only printed; the finally block still posts the follow-up, so the save flow
        // continues even if cleanup throws.
        try {
            PdfFileHelper.clearCacheDir();
            File file = new File(PdfFileHelper.getThumbnailPath(host, path));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            host.handler.post(new OpenPdfTask(path, tag, entity, host, openAfter));
        }

    }
}
