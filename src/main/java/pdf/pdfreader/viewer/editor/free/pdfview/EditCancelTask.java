/*
 * Handles the two outcomes of a prompt for leaving edit mode. Confirming saves and exits through
 * the activity, and cancelling drops the edit. On cancel the activity may first show an exit
 * confirmation; if it does, the teardown waits for that dialog's result callback, otherwise it
 * runs at once. On either path the finish callback is called last, after the toolbar and menu
 * state have been restored.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.db.binding.AbstractStatementBinder;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class EditCancelTask extends AbstractStatementBinder {
    public final boolean dismissFlag;
    public final ReaderPreviewActivity.EditFinishCallback callback;
    public final ReaderPreviewActivity activity;

    public EditCancelTask(ReaderPreviewActivity activity, ReaderPreviewActivity.EditFinishCallback callback, boolean dismissFlag) {
        this.activity = activity;
        this.callback = callback;
        this.dismissFlag = dismissFlag;
    }

    @Override
    public final void onConfirm() {
        // The first argument is a mode code: this path passes 1, while the save-choice path in
        // ReaderActionCallback passes 3 to the same method.
        activity.saveAndExitEdit(1, callback);
    }

    @Override
    public final void cancel() {
        ReaderPreviewActivity.ExitConfirmCallback dismissCallback = new ReaderPreviewActivity.ExitConfirmCallback() {
            @Override
            public final void onResult(boolean flag) {
                EditCancelTask task = EditCancelTask.this;
                task.activity.exitEditMode();
                task.activity.resetEditTools();
                // The deferred path always passes false here, while the immediate path below
                // passes dismissFlag; the deferred path also skips the plan-Y toolbar restore.
                task.activity.updateToolbar(false);
                task.activity.applyMenuState(activity.menuState);
                if (task.callback != null) {
                    task.callback.onFinished();
                }
            }
        };
        // When this returns true, the dialog owns the teardown through dismissCallback, so
        // returning here keeps it from running twice.
        if (ReaderPreviewActivity.showExitConfirmIfNeeded(activity, dismissCallback)) {
            return;
        }

        activity.exitEditMode();
        activity.resetEditTools();
        activity.updateToolbar(dismissFlag);
        activity.applyMenuState(activity.menuState);

        // Only the plan-Y layout has an extra toolbar and test view to put back; the view is
        // null-checked before it is hidden with an animation.
        if (activity.isPlanY()) {
            activity.restorePlanYToolbar();
            PdfEditTestPlanYView view = activity.editTestPlanYView;
            if (view != null) {
                ViewExtensions.animateVisibility(view, false);
            }
        }

        if (callback != null) {
            callback.onFinished();
        }
    }
}
