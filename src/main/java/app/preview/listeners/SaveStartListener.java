/*
 * Starts a save on the reader preview activity when the observer's onSave fires. It does nothing
 * without a loaded pdfCore or while a save is already running. Otherwise it marks the activity as
 * saving, leaves drawing mode and closes the edit panels. It then copies the fill-form types, edit
 * types and changed page numbers out of pdfCore, and puts the core, reader view and text-size
 * sheet into saving state. The save itself runs on the background executor through ClickActionE.
 * The completion tasks read the copied lists and clear the saving flags again.
 */
package app.preview.listeners;

import java.util.ArrayList;
import java.util.List;

import lib.zj.pdfeditor.PDFReaderView;

import pdf.pdfreader.viewer.editor.free.observer.SaveObserver;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextChangeSizeBottomSheetView;

import logging.LogConfig;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import session.EditSession;

public final class SaveStartListener implements SaveObserver {
    public final ReaderPreviewActivity activity;
    public final int action;
    public final int extra;

    public SaveStartListener(ReaderPreviewActivity readerPreviewActivity, int i, int i2) {
        this.activity = readerPreviewActivity;
        this.action = i;
        this.extra = i2;
    }

    @Override
    public final void onSave() {
        if (this.activity.pdfCore != null) {
            kotlin.collections.i_2.k("CmUMZD1yCHIRdjplA0EmdDx2P3R5", "le5jF5Cr");
            kotlin.collections.i_2.k("PG8-YS5lCGQSIDpzJ2EzaTtnBmRUIHAg", "0K1RcqQU");
            ReaderPreviewActivity activity = this.activity;
            String tag = LogConfig.TAG;
            // This re-entry guard is set to true below and cleared by the completion tasks once
            // the save ends.
            if (activity.isSaving) return;

            activity.signatureAdded = false;
            if (activity.readerView != null
                    && activity.readerView.getMode() == PDFReaderView.Mode.Drawing) {
                activity.readerView.resetMode();
            }
            activity.closeEditPanels(false, false);
            kotlin.collections.i_2.k("BmVRZDByPHIEdgxlJ0EWdD12XHR5", "M2PcmyZy");
            kotlin.collections.i_2.k("PG8-YS5lCGQSICB0FXJ0", "0A86Ulmr");
            activity.isSaving = true;
            // Both type lists are created on first use and cleared on every later save; the
            // completion logging reads them afterwards.
            if (activity.fillFormSavedTypes == null) {
                activity.fillFormSavedTypes = new ArrayList<>();
            }
            activity.fillFormSavedTypes.clear();
            List<String> saveFillFormType = activity.pdfCore.getFillFormSavedType();
            if (saveFillFormType != null && !saveFillFormType.isEmpty()) {
                activity.fillFormSavedTypes.addAll(saveFillFormType);
            }
            if (activity.saveEditTypes == null) {
                activity.saveEditTypes = new ArrayList<>();
            }
            activity.saveEditTypes.clear();
            ArrayList<Integer> savedPages = new ArrayList<>();
            // For action 6 the page list is read before clearSavedPagesList, and it is read again
            // after getSaveEditType. Results from both reads are appended in order, and duplicates
            // are kept.
            if (action == 6) {
                List<Integer> pages = activity.pdfCore.getSavedPagesList();
                if (pages != null && !pages.isEmpty()) {
                    savedPages.addAll(pages);
                }
            }
            activity.pdfCore.clearSavedPagesList();
            List<String> saveEditType = activity.pdfCore.getSaveEditType();
            if (saveEditType != null && !saveEditType.isEmpty()) {
                activity.saveEditTypes.addAll(saveEditType);
            }
            List<Integer> pages = activity.pdfCore.getSavedPagesList();
            if (pages != null && !pages.isEmpty()) {
                savedPages.addAll(pages);
                activity.pdfCore.clearSavedPagesList();
            }
            // The last save time and the cancelled flag are reset before the core switches into
            // saving state.
            activity.lastSaveTime = 0;
            activity.saveCancelled = false;

            activity.pdfCore.setSavingPdf(true);
            activity.showSavingState();
            if (activity.readerView != null) {
                activity.readerView.setSavingPdf(true);
            }
            AddTextChangeSizeBottomSheetView popup = activity.textSizeSheet;
            if (popup != null) {
                popup.setSaving(true);
            }

            // For every action except 1 and 6, an ActionClickListener with value 2 is posted to
            // the main handler to run 200 ms later.
            if (action != 1
                    && action != 6) {
                activity.mainHandler.postDelayed(new ActionClickListener(activity, 2), 200L);
            }

            // Actions 1 and 2 close the edit panels a second time, after the saving state is in
            // place.
            if (action == 1
                    || action == 2) {
                activity.closeEditPanels(false, false);
            }

            // Evaluated on the calling thread before the hand-off. It is true when the edit
            // session holds at least one item.
            boolean z = !EditSession.Holder.INSTANCE.items.isEmpty();
            String str = activity.getCurrentFilePath();
            AppExecutors.getInstance().backgroundExecutor.execute(new ClickActionE(this, savedPages, action, extra, z, str));
        }
    }
}
