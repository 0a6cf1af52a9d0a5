/*
 * Background job that prepares a set of search entries for merging. It opens each file with
 * ReaderPDFCore only to test for a password, and wraps a copy of each file that opens in
 * MergePdfData. If no file needs a password, the data goes straight into the shared merge
 * selection and the activity closes. Otherwise a MergePasswordTask is posted through the handler.
 * Open failures are reported by posting an ActivityAdTask, and the finally block sends message 2
 * to the activity's messageHandler on every exit.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.i_2;
import lib.zj.pdfeditor.ReaderPDFCore;

import app.analytics.EventLogger;
import app.db2.FileTypeChecker;
import app.dispatch7.ActivityAdTask;
import app.font.keys.MergeSelection;
import app.merge.MergePasswordTask;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData;

public final class SearchPdfLoadTask implements Runnable {
    public final ReaderOldSearchActivity activity;
    public final ArrayList entities;
    public final WeakReference contextRef;
    public final ArrayList mergedList;
    public final Handler handler;

    public SearchPdfLoadTask(ReaderOldSearchActivity activity, ArrayList entities, WeakReference contextRef, ArrayList mergedList, Handler handler) {
        this.activity = activity;
        this.entities = entities;
        this.contextRef = contextRef;
        this.mergedList = mergedList;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ReaderOldSearchActivity readerOldSearchActivity = this.activity;
        ArrayList arrayList = this.entities;
        String extraMode = ReaderOldSearchActivity.EXTRA_MODE;
        try {
            // set when a file could not be opened
            boolean openFailed = false;
            try {
                // Holds one MergePdfData per file that opened. A file that throws is left out.
                ArrayList mergeDataList = new ArrayList();
                for (Object item : arrayList) {
                    PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) item;
                    WeakReference weakReference = this.contextRef;
                    ArrayList arrayList3 = this.mergedList;
                    try {
                        // The context comes from a weak reference. The core is used only to ask
                        // needsPassword.
                        ReaderPDFCore core = new ReaderPDFCore((Context) weakReference.get(), pdfPreviewEntity.getPath());
                        boolean needsPassword = core.needsPassword();
                        // The core is released right after the check, before any entity is copied.
                        core.onDestroy();
                        if (needsPassword) {
                            // One copy goes into both mergedList and the merge data, flagged true,
                            // so the two lists share that instance.
                            PdfPreviewEntity entityCopy = FileTypeChecker.copyEntity(pdfPreviewEntity);
                            arrayList3.add(entityCopy);
                            mergeDataList.add(new MergePdfData(entityCopy, true, "", "", pdfPreviewEntity.getId()));
                        } else {
                            // An unprotected file gets its own copy flagged false and is not added
                            // to mergedList.
                            mergeDataList.add(new MergePdfData(FileTypeChecker.copyEntity(pdfPreviewEntity), false, "", "", pdfPreviewEntity.getId()));
                        }
                    } catch (Exception e) {
                        // A failure on one file does not stop the loop; the remaining files are
                        // still checked.
                        openFailed = true;
                    }
                }
                if (openFailed) {
                    // Message id by outcome: no file opened and more than one entry picks
                    // 2131953271; no file opened and one entry picks 2131953301; at least one file
                    // opened picks 2131953300. For example, three entries that all fail pick
                    // 2131953271.
                    this.handler.post(new ActivityAdTask(readerOldSearchActivity, this.contextRef, mergeDataList.isEmpty() ? arrayList.size() > 1 ? 2131953271 : 2131953301 : 2131953300, 1));
                }
                if (mergeDataList.isEmpty()) {
                    // Nothing to merge. The finally block still sends its message.
                    return;
                }
                // If mergedList is still empty, no file needed a password. The data is added to
                // the shared merge list, the keyboard is hidden and the activity finishes.
                if (this.mergedList.isEmpty()) {
                    EventLogger.logEvent(readerOldSearchActivity, i_2.k("OWVCZ2U=", "Yif1rCnI"), i_2.k("O2gCbytlPmkYZQxzEWE3Yz1fMm9cZQ==", "E5SiC0uq"));
                    MergeSelection.getMergeList().addAll(mergeDataList);
                    readerOldSearchActivity.hideKeyboard();
                    readerOldSearchActivity.finish();
                    return;
                }
                // The password task receives both the protected entities and the full merge data.
                // It runs on the handler's thread.
                this.handler.post(new MergePasswordTask(readerOldSearchActivity, this.contextRef, this.mergedList, mergeDataList));
            } catch (Exception e) {
                // Any other failure in this block is printed and not rethrown.
                e.printStackTrace();
            }
        } finally {
            // Sent on every path, including both early returns and a caught exception.
            readerOldSearchActivity.messageHandler.sendEmptyMessage(2);
        }
    }
}
