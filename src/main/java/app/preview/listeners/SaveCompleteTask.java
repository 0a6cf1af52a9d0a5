/*
 * Finishes a save on the reader preview activity after the save work reports back, reading the
 * activity through the SaveStartListener that owns it plus the values captured at construction. It
 * hides the save indicators and drops any pending save-result callback, then branches on success.
 * On success it applies pending edits, clears the change flags, logs analytics for form filling,
 * signatures, annotations and edit types, and refreshes pages, toolbar and menu, sharing the file
 * if asked. On failure it logs, shows an error tip and restores the edit UI, reloading the
 * document for actions 3 to 5. Both paths then clear the saving state that
 * SaveStartListener.onSave set, and action 1 also closes the progress dialog.
 */
package app.preview.listeners;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextChangeSizeBottomSheetView;
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

import analytics.AppOpenTracker;
import app.analytics.EventLogger;

public final class SaveCompleteTask implements Runnable {
    /**
     * Only owner.activity is read, so the listener is what ties this task to its activity.
     */
    public final SaveStartListener owner;
    /**
     * Save action code: 1 dismisses the progress dialog and exits edit mode on success, 2 resets
     * the insert-text tab on success, 3 to 6 skip the saved toast, and 6 alone reports to
     * saveResultCallback.
     */
    public final int action;
    public final boolean success;
    /**
     * Edit mode code: 6 selects the form-fill logging, 1 and 4 count as annotation use, 1 and 3
     * log an annotation save, and 2 picks a different failure label.
     */
    public final int mode;
    public final boolean retry;
    public final ReaderPDFCore.EditData editData;
    public final ArrayList<Integer> savedPages;
    public final String filePath;

    public SaveCompleteTask(SaveStartListener owner,
                            int action,
                            boolean success,
                            int mode,
                            boolean retry,
                            boolean autoEnterEdit,
                            ReaderPDFCore.EditData editData,
                            ArrayList<Integer> savedPages,
                            String filePath) {
        this.owner = owner;
        this.action = action;
        this.success = success;
        this.mode = mode;
        this.retry = retry;
        this.editData = editData;
        this.savedPages = savedPages;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = owner.activity;
        // On an invalid activity the task returns before anything below runs, so none of the
        // saving flags are reset in that case.
        if (WindowExtKt.isInvalid(activity)) return;
        activity.hideSaveLoading();
        int action1 = this.action;
        boolean success1 = this.success;
        // The callback is cleared for every action, but onResult is only called for action 6, so a
        // callback set for any other action is dropped without being called.
        if (activity.saveResultCallback != null) {
            if (action1 == 6) {
                activity.saveResultCallback.onResult(success1);
            }
            activity.saveResultCallback = null;
        }
        activity.hideSaveProgress();
        int mode1 = this.mode;
        boolean retry1 = this.retry;
        if (success1) {
            // Guarded by editApplied, so applyEdit is skipped once the activity marks its edits as
            // applied.
            if (activity.applyEditOnSave && !activity.editApplied) {
                activity.applyEdit(mode1, retry1, editData);
            }
            activity.hasUnsavedChanges = false;
            // Form-fill logging needs mode 6 and a writable document. The inner check repeats the
            // outer conditions, and the first-use mark and its one-time event also need
            // trackFirstUse.
            if (mode1 == 6 && !activity.isReadOnlyMode()) {
                if (activity.trackFirstUse) {
                    if (!activity.isReadOnlyMode() && activity.trackFirstUse) {
                        activity.markFillSignUsed();
                        AppOpenSource source = AppOpenTracker.source;
                        AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("MmlcbApzBWcPXxBzZQ==", "p28VI3pM"));
                    }
                    AppOpenSource source = AppOpenTracker.source;
                    AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("LGlabBtzIGdZXxRhRGU=", "JmJ6DI89"));
                }
                ReaderPreviewActivity.logSaveEvent(kotlin.collections.i_2.k("O28fZQdlPGkAXzdvGmU=", "tSAMfuUS"),
                        kotlin.collections.i_2.k("Cm8nZRlmCmxbXxRpVW5pZD5uZQ==", "h7iUFcGW"));
            }
            // SaveStartListener.onSave sets signatureAdded to false when a save starts, before
            // this task runs.
            if (activity.signatureAdded) {
                EventLogger.logEvent(activity, kotlin.collections.i_2.k("PmkBbAdzMWdu", "bh5HrXvj"),
                        kotlin.collections.i_2.k("J2lXbgphCGQ-cwR2NV8Rbzpl", "eouRUjkd"));
                if (activity.trackFirstUse) {
                    activity.markFeatureUsed();
                    AppOpenSource source = AppOpenTracker.source;
                    if (AppOpenTracker.shouldLog(kotlin.collections.i_2.k("HGkTbmZhDmQ=", "21ot9jbg"))) {
                        AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("J2lXbgpzDXZl", "ZtQUcgyV"));
                    }
                }
                ReaderPreviewActivity.trackSignatureSaved();
                ReaderPreviewActivity.logSaveEvent(kotlin.collections.i_2.k("N29CZQplCGkVXwFvPmU=", "CEVipcMV"),
                        kotlin.collections.i_2.k("O28fZQdzMWcaXzdvGmU=", "Pcsua6CO"));
            }
            if (activity.formEdited) {
                ReaderPreviewActivity.logSaveEvent(kotlin.collections.i_2.k("O28fZQdlPGkAXzdvGmU=", "16Cl04NY"),
                        kotlin.collections.i_2.k("D28KZQlzBmdZXwNvXGU=", "6nlxVo9l"));
                // Cleared after logging so the next save does not log the form edit again.
                activity.formEdited = false;
            }
            // The edit state is reset before the saved pages are redrawn, and pendingChanges is
            // emptied only after that redraw.
            activity.refreshAfterSave();
            activity.resetEditState();
            activity.refreshSavedPages(savedPages);
            activity.pendingChanges.clear();
            // Modes 1 and 4 mark feature and annotation use, but only when trackFirstUse is set.
            if (mode1 == 1
                    || mode1 == 4) {
                if (activity.trackFirstUse) {
                    activity.markFeatureUsed();
                    activity.markAnnotationUsed();
                    AppOpenSource source = AppOpenTracker.source;
                    AppOpenTracker.logEvent(kotlin.collections.i_2.k("OW4DbyxhLGUrczJ2ZQ==", "qRxIMOM0"));
                }
                ReaderPreviewActivity.trackAnnotationSaved();
            }
            // The annotationEdited flag can also trigger this log on its own, and it is cleared
            // afterwards so it counts for one save only.
            if (mode1 == 1
                    || mode1 == 3
                    || activity.annotationEdited) {
                ReaderPreviewActivity.logSaveEvent(kotlin.collections.i_2.k("Lm8HZThlEmlDXwNvXGU=", "q3Mugvpz"),
                        kotlin.collections.i_2.k("N29CZQphAm4OXwFvPmU=", "PBbem1gB"));
                activity.annotationEdited = false;
            }
            ArrayList<String> saveEditType = activity.saveEditTypes;
            // Needs a non-empty path and a loaded core. Each non-empty entry in saveEditTypes,
            // which onSave copied from pdfCore.getSaveEditType(), logs two events whose labels
            // join the file path, a separator and the source label, the second also holding the
            // type; two types give four events. An empty or null list logs one event.
            if (!TextUtils.isEmpty(filePath) && activity.pdfCore != null) {
                if (saveEditType != null && !saveEditType.isEmpty()) {
                    for (String it : saveEditType) {
                        if (!TextUtils.isEmpty(it)) {
                            EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("U2RbdDlzWXZl", "UH62f8XB"),
                                    kotlin.collections.i_2.k("PWQEdCthLmUrZDxuZQ==", "5lnsNmW4"),
                                    new StringBuilder().append(filePath)
                                    .append(kotlin.collections.i_2.k("C3RfdDRsXw==", "X6YJYm3A"))
                                    .append(activity.getSourceLabel()).toString(), false);
                            EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("MWRZdApzDXZl", "OEOlbxLy"),
                                    kotlin.collections.i_2.k("MWRZdCZhGmU-ZApuZQ==", "4MniejRZ"),
                                    new StringBuilder().append(filePath)
                                    .append(kotlin.collections.i_2.k("Xw==", "Voud2dd6"))
                                    .append(it)
                                    .append(kotlin.collections.i_2.k("Xw==", "jJIL5tRX"))
                                    .append(activity.getSourceLabel()).toString(), false);
                        }
                    }
                } else {
                    EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("MWRZdApzDXZl", "ZhsejN3R"),
                            kotlin.collections.i_2.k("PWQEdCthLmUrZDxuZQ==", "WFOa6YCy"),
                            new StringBuilder().append(filePath).append(kotlin.collections.i_2.k("GHRedAtsXw==", "HsG1j8Ry"))
                            .append(activity.getSourceLabel()).toString(), false);
                }
            }
            ArrayList<String> fillFormSavedTypes = activity.fillFormSavedTypes;
            // fillFormSavedTypes is filled by onSave from getFillFormSavedType(). A null or empty
            // list logs one summary label; otherwise it logs another label and then one event for
            // each non-empty type.
            if (fillFormSavedTypes == null || fillFormSavedTypes.isEmpty()) {
                EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("MmlcbApzBWdu", "AOBmeUTp"),
                        kotlin.collections.i_2.k("MGkabGlzD3ZSXwNvXGU=", "MqVv6nPM"),
                        kotlin.collections.i_2.k("IG9EYWw=", "gxbUt3oK"), false);
                if (activity.signatureAdded) {
                    EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("PGk2bGhzAGdu", "QzZZ7i46"),
                            kotlin.collections.i_2.k("PmkBbAdzOXYRXzdvGmU=", "2u6v589x"),
                            kotlin.collections.i_2.k("K2kKbg==", "xdIiBvZ5"), false);
                }
            } else {
                EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("MmlcbApzBWdu", "4ZOlkz26"),
                        kotlin.collections.i_2.k("MmlcbApzDXYEXwFvPmU=", "gexhOUNC"),
                        kotlin.collections.i_2.k("LG8ZYWw=", "M0psmrPL"), false);
                if (activity.signatureAdded) {
                    EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("PmkBbAdzMWdu", "Nue0cl0A"),
                            kotlin.collections.i_2.k("LWlabGZzJnZSXwNvXGU=", "x8K69Gxc"),
                            kotlin.collections.i_2.k("J2lXbg==", "QmWkp2Rd"), false);
                }
                for (String it : fillFormSavedTypes) {
                    if (!TextUtils.isEmpty(it)) {
                        EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("PmkBbAdzMWdu", "J5B5BCWo"),
                                kotlin.collections.i_2.k("PmkBbAdzOXYRXzdvGmU=", "jahiV0jE"), it, false);
                    }
                }
            }
            // The saved toast is shown only for actions other than 3, 4, 5 and 6, for example 1 or
            // 2.
            if (action1 != 3
                    && action1 != 4 && action1 != 5
                    && action1 != 6) {
                activity.showToast(activity.getString(R.string.saved_pdf));
            }
            activity.refreshToolbar(0, false, false);

            activity.hasPendingEdit = false;

            activity.refreshUndoState();
            activity.refreshMenu();
            // The file is shared only for action 1, and only when the activity reports
            // share-after-save.
            if (action1 == 1
                    && activity.isShareAfterSave()) {
                activity.shareFile();
            }
            kotlin.collections.i_2.k("A2k4aS10EG8=", "7poRCqfA");
            kotlin.collections.i_2.k("PW5EZSduDWwlbzZhJmUlZDIgWWERdDN5A2VwOiA=", "ceKRsPxJ");
        } else {
            String eventFk;
            // The failure label depends on the mode alone: mode 2 gets one value and every other
            // mode gets the other.
            if (mode1 == 2) {
                eventFk = kotlin.collections.i_2.k("OWQJdD14dA==", "J4xVSBXi");
            } else {
                eventFk = kotlin.collections.i_2.k("OW4DbyxhLGU=", "7SPBAulF");
            }
            if (retry1) {
                EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("NWQ7dAVzWHZl", "b2PRZ9vw"),
                        kotlin.collections.i_2.k("MWRZdCZhGmU-cwR2NV8TYT1s", "VofcdrFz"),
                        kotlin.collections.i_2.k("J2lXbjE=", "lzi6Bimn"), false);
            }
            if (!TextUtils.isEmpty(eventFk)) {
                EventLogger.logEventWithLabel(activity, kotlin.collections.i_2.k("HWQNdGhzGXZl", "msxd7xKo"),
                        kotlin.collections.i_2.k("PWQEdCthLmUrczJ2EV8jYTxs", "kgoXv0V8"), eventFk, false);
            }
            activity.showErrorTip(R.drawable.ic_base_pdf_error, activity.getString(R.string.pdf_edit_error_msg));
            // A failed action 6 leaves the edit UI as it is and only clears the pending-edit flag
            // and the toolbar. Every other action re-enables the save button and restores full
            // opacity.
            if (action1 != 6) {
                activity.restoreEditUi();
                if (activity.saveButton != null) {
                    activity.saveButton.setEnabled(true);
                    activity.saveButton.setAlpha(1f);
                }
                if (activity.saveLabel != null) {
                    activity.saveLabel.setAlpha(1f);
                }
                // Actions 3, 4 and 5 also throw away in-memory edits. The core data is reset
                // before reloadDocument, and then both selections and the edit panels are cleared.
                if (activity.readerView != null && (action1 == 3 || action1 == 4 || action1 == 5)) {
                    activity.readerView.resetMode();
                    if (activity.pdfCore != null) {
                        activity.pdfCore.resetData();
                    }
                    activity.resetEditState();
                    activity.reloadDocument();
                    activity.updateAnnotationSelection(null, false);
                    activity.updateTextSelection(null, false);
                    activity.hideEditPanels();

                    activity.hasPendingEdit = false;

                    activity.refreshToolbar(0, false, false);
                }
            } else {
                activity.hasPendingEdit = false;
                activity.refreshToolbar(0, false, false);
            }
        }
        // Cleared on both paths. SaveStartListener.onSave returns early while this flag is true,
        // so leaving it set would block every later save.
        activity.isSaving = false;

        // After a successful action 2 the insert-text tab is deselected. In add-text mode this
        // happens only when the text tool view is visible and selected; in fill or sign form mode,
        // only when the current tab is INSERT_TEXT.
        if (success1
                && action1 == 2) {
            if (activity.isAddTextMode()) {
                if (activity.textToolView != null
                        && activity.textToolView.getVisibility() == View.VISIBLE
                        && activity.textToolView.isSelected()) {
                    if (activity.fillFormTabView != null) {
                        activity.fillFormTabView.setSelectTabType(FillFormTabView.FillFormTabType.NONE);
                    }
                }
            } else if (activity.isFillFormMode()
                    || activity.isSignFormMode()) {
                if (activity.fillFormTabView != null
                        && activity.fillFormTabView.getCurrentTabType() == FillFormTabView.FillFormTabType.INSERT_TEXT) {
                    activity.fillFormTabView.setSelectTabType(FillFormTabView.FillFormTabType.NONE);
                }
            }
        }

        // These undo the setSavingPdf(true) and setSaving(true) calls made by
        // SaveStartListener.onSave.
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

        // 关闭保存进度条
        if (action1 == 1) {
            // The dialog is dismissed for action 1 whether or not the save worked, but edit mode
            // is left only on success.
            activity.dismissDialogSafely(activity.saveProgressDialog);

            if (success1) {
                activity.exitEditMode(false);
            }
        }
    }
}
