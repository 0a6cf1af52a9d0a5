/*
 * Saves the open document when the core reports changes or the activity marks it modified. It
 * first checks free storage, then flushes ink annotations and merges stamp edits page by page into
 * the core before reloading the touched pages and saving. Whatever path is taken, it marks the
 * save as attempted, cancels the activity's pending save runnable and posts a SaveCompleteTask
 * with the outcome after getSaveDelay. The stamp merge works on the two static stamp maps of
 * ReaderPDFCore and changes the current lists under the PageView class lock. pageIds is mutated in
 * place and the same list goes to both reloadPages and the completion task.
 */
package app.preview.listeners;

import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads2.AppConfig2;
import app.ads2.CpuUsageMonitor;
import app.gesture.StampAnnotation;
import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class StampSaveTask implements Runnable {

    public final SaveStartListener host;
    /**
     * Page numbers, unboxed from Integer later, to reload and report. Pages found in the saved
     * stamp map are appended here during the run.
     */
    public final ArrayList pageIds;
    public final int pageIndex;
    public final int requestCode;
    /**
     * Not read here. It is passed through to SaveCompleteTask unchanged.
     */
    public final boolean skipSave;
    public final String tag;

    public StampSaveTask(SaveStartListener saveStartListener, ArrayList pageIds, int pageIndex, int requestCode, boolean skipSave, String tag) {
        this.host = saveStartListener;
        this.pageIds = pageIds;
        this.pageIndex = pageIndex;
        this.requestCode = requestCode;
        this.skipSave = skipSave;
        this.tag = tag;
    }

    @Override
    public final void run() {
        SaveStartListener saveStartListener = this.host;
        ArrayList pageIds = this.pageIds;
        int pageIndex = this.pageIndex;
        int requestCode = this.requestCode;
        boolean skipSave = this.skipSave;
        String tag = this.tag;
        ReaderPreviewActivity activity = saveStartListener.activity;
        // Created lazily because the storage check below reads available space through it.
        if (activity.cpuUsageMonitor == null)
            activity.cpuUsageMonitor = new CpuUsageMonitor();
        ReaderPDFCore core = saveStartListener.activity.pdfCore;
        ReaderPDFCore.c_2 editActionSaveState = null;
        boolean saved;
        boolean hasEnoughSpace;
        boolean isHasDrawAction;
        if (core != null) {
            boolean hasChanges = core.hasChanges();
            kotlin.collections.i_2.k("CmUMZD1yCHIRdjplA0EmdDx2P3R5", "B5jfqGdl");
            kotlin.collections.i_2.k("MG9jYSNlPGQHIA1hI0MacjFDXWEMZwJkUz0g", "Pumcsmnn");
            kotlin.collections.i_2.k("eS0dICl8THAFZi1hI0MdYTpnUGQ9", "IdvYotPM");
            ReaderPreviewActivity checkActivity = saveStartListener.activity;
            boolean documentModified = checkActivity.documentModified;
            String configKey = AppConfig2.decodedKey;
            // With no core changes and no modified flag nothing is written. The defaults then give
            // saved false and hasEnoughSpace true, so saveSucceeded is false.
            if (hasChanges || documentModified) {
                // An empty path or a missing file skips the space check and counts as enough
                // space.
                if (!TextUtils.isEmpty(checkActivity.filePath)) {
                    File file = new File(saveStartListener.activity.filePath);
                    if (file.exists()) {
                        // Saving needs about twice the file size plus a margin of free storage
                        double requiredSpace = file.length() * 2L * 1.1;
                        saveStartListener.activity.cpuUsageMonitor.getClass();
                        float availableSpace = CpuUsageMonitor.getAvailableStorage();
                        kotlin.collections.i_2.k("BmVRZDByPHIEdgxlJ0EWdD12XHR5", "pRrnhCOp");
                        kotlin.collections.i_2.k("MG9jYSNlPGQHIANyNWUmaS5lFT0g", "wLIlGwrW");
                        kotlin.collections.i_2.k("dS1ALTZlPWQnaSllPQ==", "5nhj6yQX");
                        // The float from getAvailableStorage is widened to double for the
                        // comparison. Equal values count as enough space.
                        if (availableSpace < requiredSpace) {
                            hasEnoughSpace = false;
                        } else {
                            hasEnoughSpace = true;
                        }
                    } else {
                        hasEnoughSpace = true;
                    }
                } else {
                    hasEnoughSpace = true;
                }
                kotlin.collections.i_2.k("CmUMZD1yCHIRdjplA0EmdDx2P3R5", "hXtqo0I0");
                kotlin.collections.i_2.k("PG8-YS5lCGQSICBwFWMgRTtvI2daIHAg", "cJ2r8WZS");
                // When space is short, nothing is saved or refreshed, and the completion task gets
                // saved false and a null edit state.
                if (hasEnoughSpace) {
                    ReaderPDFCore saveCore = saveStartListener.activity.pdfCore;
                    if (saveCore != null) {
                        // The edit-action state and draw flag are read before the ink flush, the
                        // stamp merge and the save change the core.
                        editActionSaveState = saveCore.getEditActionSaveState();
                        isHasDrawAction = saveStartListener.activity.pdfCore.isHasDrawAction();
                        ReaderPreviewActivity inkActivity = saveStartListener.activity;
                        ReaderPDFCore inkCore = inkActivity.pdfCore;
                        if (inkCore != null) {
                            ReaderView readerView = inkActivity.readerView;
                            if (readerView != null) {
                                // Ink annotations are flushed only when a reader view exists, at
                                // that view's current scale.
                                inkCore.saveTextInkAnnotations(readerView.getScale());
                            }
                        }
                        ReaderPreviewActivity stampActivity = saveStartListener.activity;
                        // Reset here, then set true below if any visited page still holds a stamp
                        // flagged isNew.
                        stampActivity.hasPendingStamps = false;
                        ReaderPDFCore stampCore = stampActivity.pdfCore;
                        if (stampCore != null)
                            stampCore.setSkipStamp(-1);
                        HashMap<Integer, ArrayList<StampAnnotation>> savedPageStampAnnotMap = ReaderPDFCore.getSavedPageStampAnnotMap();
                        ConcurrentHashMap<Integer, ArrayList<StampAnnotation>> pageStampAnnotMap = ReaderPDFCore.getPageStampAnnotMap();
                        // Only pages present in the saved stamp map are visited. A page that
                        // appears only in the current map is neither merged nor added to pageIds.
                        for (Integer num : savedPageStampAnnotMap.keySet()) {
                            int intValue = num;
                            // The contains check keeps pageIds free of duplicates when a page was
                            // already listed.
                            if (!pageIds.contains(num))
                                pageIds.add(num);
                            ArrayList<StampAnnotation> savedStamps = savedPageStampAnnotMap.get(num);
                            ArrayList<StampAnnotation> currentStamps = pageStampAnnotMap.get(num);
                            // A page with no current stamp list is skipped entirely.
                            if (currentStamps != null) {
                                for (StampAnnotation stampAnnotation : currentStamps) {
                                    if (stampAnnotation.isNew) {
                                        stampActivity.hasPendingStamps = true;
                                        break;
                                    }
                                }
                                ReaderPDFCore readerPDFCore = stampActivity.pdfCore;
                                Point point = PageView.Q1;
                                // The current lists are changed under the PageView class lock. If
                                // the core is null the page is skipped and the lock is released by
                                // continue.
                                synchronized (PageView.class) {
                                    if (readerPDFCore == null) {
                                        continue;
                                    }
                                    // New stamps are taken out here and added again after the existing ones are updated
                                    ListIterator<StampAnnotation> listIterator = currentStamps.listIterator();
                                    ArrayList<StampAnnotation> newStamps = new ArrayList<>();
                                    while (listIterator.hasNext()) {
                                        StampAnnotation stampAnnotation = listIterator.next();
                                        if (stampAnnotation.isNew) {
                                            listIterator.remove();
                                            newStamps.add(stampAnnotation);
                                        }
                                    }
                                    // Each entry with a non-null stamp and rect is written to the
                                    // core as an update. An entry whose stamp or rect is null has
                                    // its key collected for deletion.
                                    HashMap<Integer, StampAnnotation> changedStamps = PageView.H1(savedStamps, currentStamps);
                                    ArrayList<Integer> removedKeys = new ArrayList<>();
                                    int updatedCount = 0;
                                    for (Map.Entry<Integer, StampAnnotation> entry : changedStamps.entrySet()) {
                                        Integer stampKey = entry.getKey();
                                        int stampIndex = stampKey;
                                        StampAnnotation stampAnnotation2 = entry.getValue();
                                        RectF rectF;
                                        if (stampAnnotation2 != null && (rectF = stampAnnotation2.rect) != null) {
                                            // Only a positive return from updateOneStamp counts
                                            // toward updatedCount.
                                            if (readerPDFCore.updateOneStamp(intValue, stampIndex, rectF, stampAnnotation2.rotation, stampAnnotation2.stampId, stampAnnotation2.alpha,
                                                    stampAnnotation2.content) > 0) {
                                                updatedCount++;
                                            }
                                        } else {
                                            removedKeys.add(stampKey);
                                        }
                                    }
                                    int removedCount = removedKeys.size();
                                    // The collected Integer keys are unboxed into an int array for
                                    // deleteAnnotations.
                                    int[] stampIds = new int[removedCount];
                                    for (int index = 0; index < removedKeys.size(); index++) {
                                        stampIds[index] = removedKeys.get(index);
                                    }
                                    // Deletion runs only when at least one key was collected, and
                                    // the flag limits it to stamp annotations. Otherwise the count
                                    // stays 0.
                                    int deleteAnnotations = removedCount > 0 ? readerPDFCore.deleteAnnotations(intValue, stampIds, ReaderPDFCore.makeAnnotFlag(Annotation.Type.STAMP)) : 0;
                                    // The cache is cleared only when nothing was deleted but
                                    // something was updated. Two updates with zero deletions
                                    // trigger it. Two updates with a positive deletion count do
                                    // not.
                                    if (deleteAnnotations <= 0 && updatedCount > 0)
                                        readerPDFCore.publicUpdateEndClearCache();
                                    // New stamps are added after the updates and deletions, and
                                    // they are not put back into currentStamps. A new stamp
                                    // without a rect is dropped, and a null stampId is sent as 0.
                                    for (StampAnnotation stampAnnotation3 : newStamps) {
                                        RectF rectF = stampAnnotation3.rect;
                                        if (rectF != null) {
                                            Integer stampId = stampAnnotation3.stampId;
                                            readerPDFCore.addStamp2(intValue, rectF, "", stampId == null ? 0 : stampId.intValue(), -16777216, stampAnnotation3.content);
                                        }
                                    }
                                }
                            }
                        }
                        // The reload uses pageIds after the stamp pages were appended.
                        ReaderPreviewActivity.reloadPages(saveStartListener.activity, pageIds);
                        ReaderPreviewActivity garbageActivity = saveStartListener.activity;
                        // The garbage option is set only when the activity asked for it. The flag
                        // is cleared after the save whether or not it succeeded.
                        if (garbageActivity.garbageCollectOnSave)
                            garbageActivity.pdfCore.setDocSaveOptionsGarbage(true);
                        saved = saveStartListener.activity.pdfCore.save();
                        // onDocumentSaved runs only when the core reports a successful save.
                        if (saved)
                            saveStartListener.activity.onDocumentSaved();
                        saveStartListener.activity.garbageCollectOnSave = false;
                        kotlin.collections.i_2.k("CmUMZD1yCHIRdjplA0EmdDx2P3R5", "0MFxdJuG");
                        kotlin.collections.i_2.k("MG9jYSNlPGQHIAxzA2EDZQd1VmMHcxQgSSA=", "NuyNtLjC");
                        String savedConfigKey = AppConfig2.decodedKey;
                    } else {
                        saved = false;
                        isHasDrawAction = false;
                    }
                    saveStartListener.activity.getClass();
                    // The shape map is cleared and refreshAfterSave runs whenever the space check
                    // passed, even if the core was null and nothing was saved.
                    ReaderPDFCore.clearPageShapeAnnotDataMap();
                    saveStartListener.activity.refreshAfterSave();
                } else {
                    saved = false;
                    editActionSaveState = null;
                    isHasDrawAction = false;
                }
            } else {
                saved = false;
                editActionSaveState = null;
                hasEnoughSpace = true;
                isHasDrawAction = false;
            }
        } else {
            saved = false;
            editActionSaveState = null;
            hasEnoughSpace = true;
            isHasDrawAction = false;
        }
        // Set on every path, including no changes, no core and too little space.
        saveStartListener.activity.saveAttempted = true;
        // The result is true only when both the space check and the save passed.
        boolean saveSucceeded = hasEnoughSpace && saved;
        kotlin.collections.i_2.k("BmVRZDByPHIEdgxlJ0EWdD12XHR5", "sTbpZYXE");
        kotlin.collections.i_2.k("L28iYRplGWRRIBRhRGVkZSJ1BHRQPSA=", "gLKqlIkI");
        String finalConfigKey = AppConfig2.decodedKey;
        ReaderPreviewActivity handlerActivity = saveStartListener.activity;
        // Any queued pendingSaveRunnable is removed before the completion task is posted, so it
        // cannot run after this save.
        handlerActivity.mainHandler.removeCallbacks(handlerActivity.pendingSaveRunnable);
        ReaderPreviewActivity postActivity = saveStartListener.activity;
        // The completion task receives the original arguments, the outcome, the draw flag, the
        // edit state (null when no save was tried) and the possibly extended pageIds.
        postActivity.mainHandler.postDelayed(new SaveCompleteTask(saveStartListener, pageIndex, saveSucceeded, requestCode, skipSave, isHasDrawAction, editActionSaveState, pageIds, tag), postActivity.getSaveDelay());
    }

}
