/*
 * Finishes a text-edit save on the reader preview activity. It hides the save indicators and, for
 * action 1, dismisses the progress dialog. On success it applies the edit in the activity's
 * current editMode, redraws the saved pages, reports the edit types when the TrialPrefs store
 * allows it, logs text-edit use, calls callback.onStart, and then leaves edit mode or the text
 * editor. On failure it shows an error, restores the edit UI and calls callback.onStop. Both paths
 * then empty the shared key sets in ReaderEventLogger and EventTracker and clear the saving state
 * that was set when the save started.
 */
package app.preview.listeners;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.pdfview.PDFTextEditorMode;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextChangeSizeBottomSheetView;
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

import analytics.AppOpenTracker;
import analytics.ReaderEventLogger;
import report.EventTracker;
import report.ReportTask;
import trial.Callback;
import trial.TrialPrefs;

public final class SaveResultTask implements Runnable {
    public final ReaderPreviewActivity activity;
    public final int action;
    public final boolean success;
    /**
     * Passed as the second argument to applyEdit on success.
     */
    public final boolean keepOpen;
    public final boolean autoSave;
    /**
     * May be null. It gets onStart after a successful save and onStop after a failed one.
     */
    public final Callback callback;
    public final ReaderPDFCore.EditData editData;
    public final ArrayList<Integer> pages;

    public SaveResultTask(ReaderPreviewActivity activity,
                          int action,
                          boolean success,
                          boolean keepOpen,
                          boolean auto,
                          ReaderPDFCore.EditData editData,
                          ArrayList<Integer> pages,
                          boolean autoSave,
                          Callback callback) {
        this.activity = activity;
        this.action = action;
        this.success = success;
        this.keepOpen = keepOpen;
        this.autoSave = autoSave;
        this.editData = editData;
        this.pages = pages;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        ReaderPreviewActivity activity = this.activity;
        // On an invalid activity the task returns before any of the flags below are reset.
        if (WindowExtKt.isInvalid(activity)) return;
        activity.hideSaveProgress();
        activity.hideSaveLoading();
        int type = action;
        // Action 1 closes its progress dialog before the result is handled, on both paths.
        if (type == 1) {
            activity.dismissDialogSafely(activity.saveProgressDialog);
        }
        Callback callback = this.callback;
        if (success) {
            activity.applyEdit(activity.editMode, keepOpen, editData);
            activity.refreshSavedPages(pages);
            activity.pendingChanges.clear();
            EventTracker.Reporter reporter = EventTracker.reporter;
            ArrayList<String> saveEditType = activity.saveEditTypes;
            String label = activity.getSourceLabel();
            // The direct report call runs only when runIfAllowed returns true. The ReportTask
            // handed to it is built from the same edit types, source label and autoSave values.
            if (TrialPrefs.store.runIfAllowed(activity, new ReportTask(activity, saveEditType, label, autoSave))) {
                switch (type) {
                    case 2:
                        kotlin.collections.i_2.k("NXVHdCJu", "HmW3MgMn");
                        break;

                    case 1:
                        kotlin.collections.i_2.k("K2EbZQ==", "lyEJ1X0A");
                        break;

                    default:
                        kotlin.collections.i_2.k("BWFi", "qlqjmGje");
                        break;
                }

                EventTracker.Reporter.report(activity, saveEditType, label, autoSave);
            }
            // The text-edit first-use mark and its one-time event sit inside a repeated
            // trackFirstUse check. The save event after it is logged whenever the outer check
            // holds.
            if (activity.trackFirstUse) {
                activity.markFeatureUsed();
                if (activity.trackFirstUse) {
                    activity.markTextEditUsed();
                    AppOpenSource source = AppOpenTracker.source;
                    AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("DWQndBxhVmQ=", "A9hNC2PM"));
                }
                AppOpenSource source = AppOpenTracker.source;
                AppOpenTracker.logEvent(kotlin.collections.i_2.k("PWQEdAdzOXZl", "lDnlW0Mo"));
            }
            ReaderPreviewActivity.trackTextEditSaved();
            ReaderPreviewActivity.logSaveEvent(kotlin.collections.i_2.k("N29CZQplCGkVXwFvPmU=", "mss1djTy"),
                    kotlin.collections.i_2.k("G281ZQh0I3hDXwNvXGU=", "lixGWF37"));
            if (callback != null) {
                callback.onStart();
            }
            // The saved toast is skipped only for actions 3 and 4.
            if (type != 3
                    && type != 4) {
                activity.showToast(activity.getString(R.string.saved_pdf));
            }

            activity.hasPendingEdit = false;

            activity.refreshToolbar(0, false, false);
            activity.refreshUndoState();
            // Action 1 leaves edit mode entirely. Every other action only switches the text editor
            // mode to NONE.
            if (type == 1) {
                activity.exitEditMode(false);
            } else {
                activity.switchTextEditorMode(PDFTextEditorMode.NONE, true);
            }
            activity.refreshMenu();
            kotlin.collections.i_2.k("JGkmaQl0B28=", "r2HLgfRk");
            kotlin.collections.i_2.k("MW4ZZSpuOWwnYSVlMWQsdAFlLnQSbCxzOFQrcFUgVyA=", "LR0mox6Y");
        } else {
            activity.showErrorTip(R.drawable.ic_base_pdf_error, activity.getString(R.string.pdf_edit_error_msg));

            activity.restoreEditUi();
            if (activity.saveButton != null) {
                activity.saveButton.setEnabled(true);
                activity.saveButton.setAlpha(1f);
            }
            if (activity.saveLabel != null) {
                activity.saveLabel.setAlpha(1f);
            }
            // Only action 3 reloads the document after a failed save, and only when a reader view
            // exists.
            if (activity.readerView != null && type == 3) {
                activity.reloadDocument();
            }
            if (callback != null) {
                callback.onStop();
            }
        }
        // Emptied on both paths, so the next save starts with empty key sets.
        ReaderEventLogger.previewKeys.clear();
        EventTracker.pageKeys.clear();
        EventTracker.typeKeys.clear();

        // Cleared so that SaveStartListener.onSave, which returns early while this flag is set,
        // can start the next save.
        activity.isSaving = false;

        if (activity.pdfCore != null) {
            activity.pdfCore.setSavingPdf(false);
        }
        if (activity.readerView != null) {
            activity.readerView.setSavingPdf(false);
        }

        AddTextChangeSizeBottomSheetView popup = activity.textSizeSheet;
        if (popup != null) {
            popup.setSaving(false);
        }
    }
}
