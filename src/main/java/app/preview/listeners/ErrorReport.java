package app.preview.listeners;

import app.imageconfig.ImageItem;

import pdf.pdfreader.viewer.editor.free.convert.opt.OptImageTask;
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress;

/**
 * A page of the adjust screen's writing pass (OptImageTask) failed: the pass stops, its progress
 * closes and the screen reports the page's error.
 */
public final class ErrorReport implements Runnable {
    public final OptImageTask task;
    public final ImageItem item;
    public final int index;
    public final Throwable error;
    public final int kind;

    public ErrorReport(OptImageTask task, ImageItem item, int index, Throwable error, int kind) {
        this.task = task;
        this.item = item;
        this.index = index;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.getCancelled().set(true);
        TaskProgress progress = task.getProgressView();
        if (progress == null) return;
        progress.getHandler().post(() -> {
            TaskProgress.active = false;
            if (progress.getDialog() != null) progress.getDialog().cancel();
            progress.getActivity().handleAdjustError(item, error);
        });
    }
}
