/*
 * Works on one PDF entry of a BaseOperatePDFActivity in one of two modes. Mode 0 opens the file
 * with ReaderPDFCore to count its pages and test whether it can be translated. It then posts
 * PageCountLoadedTask with both results to the main handler, or posts ActionRunnable with action 5
 * and the exception if opening or reading fails. Any other mode runs the activity's execute task
 * for the entity, but only while that task exists and is marked pending.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.PageCountLoadedTask;
import pdf.pdfreader.viewer.editor.free.feature.translate.TranslateUtils;
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask;
import tasks.ActionRunnable;

public final class PdfPageCountTask implements Runnable {
    public final int mode;
    public final BaseOperatePDFActivity activity;
    public final PdfPreviewEntity entity;

    public PdfPageCountTask(BaseOperatePDFActivity activity, PdfPreviewEntity entity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void run() {
        PdfPreviewEntity entity = this.entity;
        BaseOperatePDFActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int initValue = BaseOperatePDFActivity.INIT_VALUE;
                ReaderPDFCore core = null;
                try {
                    core = new ReaderPDFCore(activity, entity.getPath());
                    int countPages = core.countPages();
                    boolean translatable = TranslateUtils.isTranslatable(core);
                    core.onDestroy();
                    // Clearing the reference after onDestroy keeps the catch block from destroying
                    // the core a second time if the post below throws.
                    core = null;
                    activity.getMainHandler().post(new PageCountLoadedTask(activity, translatable, entity, countPages));
                } catch (Exception e) {
                    if (core != null) {
                        core.onDestroy();
                    }
                    activity.getMainHandler().post(new ActionRunnable(5, activity, entity, e));
                }
                return;
            }
            default: {
                OperateExecuteTask task = activity.executeTask;
                if (task != null && task.pending) {
                    task.execute(activity, entity);
                }
                return;
            }
        }
    }

}
