/*
 * A Runnable that carries one of four jobs chosen by mode. Its two inputs are held untyped in
 * first and second and cast inside run. Mode 0 opens a selected file with ReaderPDFCore and,
 * depending on its page count, posts a follow-up or a dialog to the home activity's uiHandler.
 * Mode 1 finishes a split on ReaderSplitPdfActivity and shows the results. Mode 2 scrolls a
 * DocumentListFragment to a given item. Any other mode queues a chat session.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.os.Handler;

import java.util.ArrayList;

import analytics.EventFrequencyTracker;
import app.actions.ChatSession;
import app.airesult.SendQueue;
import app.analytics.FunctionType;
import app.analytics.ProFeatureLogger;
import app.tools.ChatFragment;
import events.FileSelectedEvent;
import kotlin.collections.i_2;
import lib.zj.pdfeditor.ReaderPDFCore;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.DialogActionRunnable;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class HomeBackgroundTask implements Runnable {

    /**
     * Every branch casts first and second to different types, so the mode must match the objects
     * passed or run throws ClassCastException.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public HomeBackgroundTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (this.mode) {
            case 0:
                FileSelectedEvent event = (FileSelectedEvent) second;
                ReaderHomeActivity activity = (ReaderHomeActivity) first;
                Handler handler = activity.uiHandler;
                try {
                    // The core is opened only to count pages. It is destroyed in finally, so it is
                    // released even when countPages throws.
                    ReaderPDFCore core =
                            new ReaderPDFCore(activity, event.file.getPath());
                    int pageCount;
                    try {
                        pageCount = core.countPages();
                    } finally {
                        core.onDestroy();
                    }
                    // A file with at least one page posts HomeActionRunnable with mode 1. A file
                    // with 0 pages posts DialogActionRunnable with mode 2 and the event. For
                    // example, a 3-page file goes to HomeActionRunnable.
                    if (pageCount > 0) {
                        handler.post(new HomeActionRunnable(activity, 1));
                    } else {
                        handler.post(
                                new DialogActionRunnable(2, activity, event));
                    }
                    return;
                } catch (Exception e) {
                    i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY");
                    // Any exception, including one from the ReaderPDFCore constructor, posts the
                    // same dialog as a file with no pages.
                    handler.post(
                            new DialogActionRunnable(2, activity, event));
                    return;
                }
            case 1:
                ArrayList<?> fileEntities = (ArrayList<?>) second;
                ReaderSplitPdfActivity activity2 = (ReaderSplitPdfActivity) first;
                // Every step is skipped once the activity is finishing or destroyed.
                if (!WindowExtKt.isFinishingOrDestroyed(activity2)) {
                    ProFeatureLogger.logFeatureUsed(activity2,
                            FunctionType.FunctionTypeTwentyTwo.INSTANCE);
                    // The operate task is created lazily and kept on the activity, so later runs
                    // reuse it.
                    if (activity2.operateTask == null) {
                        activity2.operateTask = new OperateExecuteTask();
                    }
                    OperateExecuteTask task = activity2.operateTask;
                    if (task != null) {
                        // runTask reads startTime before the next line resets it to 0. Reversing
                        // the two lines would pass 0.
                        task.runTask(activity2,
                                i_2.k("N3A5aXQ=", "FsDU7DEV"),
                                activity2.startTime);
                    }
                    activity2.startTime = 0L;
                    EventFrequencyTracker.track(i_2.k(
                            "O28fZQdzKGwddAxkG25l", "0gl17CCW"));
                    // The progress dialog is dismissed before the results are shown.
                    activity2.getProgressDialog().dismiss();
                    i_2.k("HnUWbBljO25ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyAEeQplGWo7dlYuEnRbbBhBI3IJeTxpI3R3cFVmanArZgJlG2RccnR2XmUQZUAuU2Q4dAdyXmYiZS4uVWJqUCtmIHIfdlBlLUVZdA50Sz4=",
                            "Ycpz9Zlt");
                    activity2.showResult(fileEntities, true);
                    return;
                }
                return;
            case 2:
                DocumentListFragment fragment = (DocumentListFragment) first;
                // Nothing happens once the fragment's host activity is no longer alive, or when
                // the current item is null.
                if (ContextExtensions.isAlive(fragment.getHostActivity())) {
                    FolderItem currentItem = (FolderItem) second;
                    if (currentItem != null) {
                        // A folder scrolls the list to position 0. A PDF scrolls to the first
                        // adapter item whose id equals the current item's entity id. Any other
                        // FolderItem type, a null item list or a missing match leaves the list
                        // where it is.
                        if (currentItem instanceof FolderEntity) {
                            ViewExtensions.scrollToPositionIfHidden(fragment.recyclerView, 0);
                        } else if (currentItem instanceof PdfPreviewEntity) {
                            ArrayList<FolderItem> items = fragment.adapter.items;
                            if (items != null) {
                                int size = items.size();
                                // For example, with items [folder, pdf id 7, pdf id 9] and an
                                // entity id of 9, the loop stops at index 2 and scrolls there.
                                for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                                    FolderItem item = items.get(itemIndex);
                                    if (item instanceof PdfPreviewEntity &&
                                            ((PdfPreviewEntity) item).getId() ==
                                                    currentItem.getEntityId()) {
                                        ViewExtensions.scrollToPositionIfHidden(
                                                fragment.recyclerView, itemIndex);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ChatFragment fragment2 = (ChatFragment) first;
                // The session is queued only while the fragment is still attached to its host.
                if (!fragment2.isDetachedFromHost()) {
                    SendQueue.SendQueueOps.addOrReplace((ChatSession) second);
                }
                return;
        }
    }
}
