/*
 * Finishes a file operation in one of two ways, chosen by the constructor that built it. Mode 0,
 * for a BaseOperatePDFActivity, clears the cache, regenerates the thumbnail and then posts a
 * ThumbnailCreatedTask to the activity's main handler. Mode 1 hands the path, tag, entity and open
 * flag straight to ToolsBaseActivity.onSaveFinished.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import common.ThumbnailCreatedTask;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class OpenPdfTask implements Runnable {
    public final int mode;
    public final ToolsBaseActivity parent;
    public final String path;
    public final boolean openAfter;
    public final PdfPreviewEntity entity;
    public final String tag;

    /**
     * Java picks this overload whenever the argument's static type is BaseOperatePDFActivity,
     * because it is more specific than ToolsBaseActivity; run later casts parent back to that
     * type.
     */
    public OpenPdfTask(String path, String tag, PdfPreviewEntity entity, BaseOperatePDFActivity parent, boolean openAfter) {
        this.mode = 0;
        this.parent = parent;
        this.path = path;
        this.openAfter = openAfter;
        this.entity = entity;
        this.tag = tag;
    }

    public OpenPdfTask(String path, String tag, PdfPreviewEntity entity, ToolsBaseActivity parent, boolean openAfter) {
        this.mode = 1;
        this.parent = parent;
        this.openAfter = openAfter;
        this.entity = entity;
        this.path = path;
        this.tag = tag;
    }

    @Override
    public final void run() {
        ToolsBaseActivity parent = this.parent;
        switch (this.mode) {
            case 0: {
                BaseOperatePDFActivity activity = (BaseOperatePDFActivity) parent;
                String path = this.path;
                boolean openAfter = this.openAfter;
                PdfPreviewEntity entity = this.entity;
                String tag = this.tag;
                int initValue = BaseOperatePDFActivity.INIT_VALUE;

                // Thumbnail errors are printed and swallowed, and the finally block posts
                // ThumbnailCreatedTask either way, so the follow-up runs whether or not generation
                // succeeded.
                try {
                    PdfFileHelper.clearCacheDir();
                    PdfFileHelper.generateThumbnail(activity, path, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    activity.getMainHandler().post(new ThumbnailCreatedTask(path, tag, entity, activity, openAfter));
                }
                return;
            }
            default: {
                String path = this.path;
                String tag = this.tag;
                boolean openAfter = this.openAfter;
                ToolsBaseActivity.onSaveFinished(path, tag, this.entity, parent, openAfter);
                return;
            }
        }

    }
}
