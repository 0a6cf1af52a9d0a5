/*
 * A Runnable with two jobs, chosen by the constructor used. Its inputs sit in five untyped fields
 * whose meaning depends on the mode. Mode 0 checks each selected PdfPreviewEntity with
 * ReaderPDFCore for a password, wraps a copy of it in MergePdfData, and adds protected copies to
 * the caller's pre-checked list. It then posts to the result handler an optional error message,
 * followed by either a start of ReaderMergePdfActivity or a PasswordCheckTask, and a
 * SearchRefreshRunnable last in every case. Mode 1 appends an AI result to a ChatFragment and
 * updates SendQueue.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.actions.ChatSession;
import app.airesult.AIResultData;
import app.airesult.SendQueue;
import app.analytics.EventLogger;
import app.ads4.FullAdHelper;
import app.callback.ReaderUtils;
import app.db2.FileTypeChecker;
import app.tools.ChatFragment;
import kotlin.collections.i_2;
import lib.zj.office.system.MessageRunnable;
import lib.zj.pdfeditor.ReaderPDFCore;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData;
import tasks.PasswordCheckTask;

public final class MergeCheckTask implements Runnable {

    /**
     * Set only by the constructors: 0 for the merge check and 1 for the chat result.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * preCheckedList is added to in place, so the caller's list gains the password-protected
     * copies. weakContext supplies the Context used to open each file.
     */
    public MergeCheckTask(ReaderHomeActivity activity, ArrayList itemList,
                   WeakReference weakContext,
                   ArrayList preCheckedList, Handler resultHandler) {
        this.mode = 0;
        this.first = activity;
        this.second = itemList;
        this.fourth = weakContext;
        this.third = preCheckedList;
        this.fifth = resultHandler;
    }

    /**
     * The parameters land in fields out of order: fragment goes to first, session to second,
     * resultData to third, a to fourth and secondSession to fifth.
     */
    public MergeCheckTask(String a, AIResultData resultData, ChatSession session,
                   ChatSession secondSession, ChatFragment fragment) {
        this.mode = 1;
        this.first = fragment;
        this.second = session;
        this.third = resultData;
        this.fourth = a;
        this.fifth = secondSession;
    }

    @Override
    public final void run() {
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.mode) {
            case 0:
                ArrayList<?> itemList = (ArrayList<?>) second;
                Handler resultHandler = (Handler) fifth;
                ReaderHomeActivity activity = (ReaderHomeActivity) first;
                try {
                    try {
                        ArrayList mergeData = new ArrayList();
                        // Set when any file fails to open or check. The loop carries on with the
                        // rest, so one bad file does not stop the others.
                        boolean errorFlag = false;
                        for (Iterator<?> iterator = itemList.iterator(); iterator.hasNext(); ) {
                            PdfPreviewEntity preview = (PdfPreviewEntity)iterator.next();
                            WeakReference weakReference =
                                    (WeakReference) fourth;
                            ArrayList preCheckedList =
                                    (ArrayList) third;
                            try {
                                // Each file gets its own core, destroyed in finally right after
                                // the password check so it is freed even if the check throws.
                                ReaderPDFCore core = new ReaderPDFCore((Context) weakReference.get(),
                                        preview.getPath());
                                boolean needsPassword;
                                try {
                                    needsPassword = core.needsPassword();
                                } finally {
                                    core.onDestroy();
                                }
                                // Both branches add a copy of the entity with the original id and
                                // differ only in the needs-password flag. Only protected files
                                // also go into preCheckedList.
                                if (needsPassword) {
                                    PdfPreviewEntity entity = FileTypeChecker.copyEntity(preview);
                                    preCheckedList.add(entity);
                                    mergeData.add(new MergePdfData(
                                            entity, true, "", "",
                                            preview.getId()));
                                } else {
                                    PdfPreviewEntity entity = FileTypeChecker.copyEntity(preview);
                                    mergeData.add(new MergePdfData(
                                            entity, false, "", "",
                                            preview.getId()));
                                }
                            } catch (Exception e) {
                                errorFlag = true;
                            }
                        }
                        // When any file failed, one of two messages is chosen: the first resource
                        // when mergeData is empty, the second when some files passed. For example,
                        // 3 files with 1 failure leave 2 entries, so the second message is posted
                        // and the merge still goes ahead.
                        if (errorFlag) {
                            int messageRes = mergeData.isEmpty() ?
                                    2131953271 :
                                    2131953300;
                            resultHandler.post(
                                    new MessageRunnable(activity, (WeakReference) fourth, messageRes));
                        }
                        // If no file was checked successfully there is nothing to merge, and only
                        // the message and the refresh are posted.
                        if (!mergeData.isEmpty()) {
                            ArrayList preCheckedList =
                                    (ArrayList) third;
                            // An empty list after the loop means no selected file needs a
                            // password, so the merge screen is started directly.
                            if (preCheckedList.isEmpty()) {
                                EventLogger.logEvent(activity,
                                        i_2.k("NWUfZ2U=", "qHEEAJrS"),
                                        i_2.k("NWUfZz1fK2gbdw==", "7GoBd5da"),
                                        i_2.k("N2hfbyZl", "311owrKF"), false);
                                // mergeEntryType is set before the start is posted, so it is
                                // already 1 when the posted code runs.
                                activity.mergeEntryType = 1;
                                // Opens the merge screen on the files (app.async.DispatchTask's
                                // last kind, copied; that file stays out of the build).
                                ReaderHomeActivity home0 = activity;
                                WeakReference ref0 = (WeakReference) fourth;
                                ArrayList files0 = mergeData;
                                // The Context is taken from the weak reference when the posted
                                // code runs, not when it is posted.
                                resultHandler.post(() -> {
                                    ReaderHomeActivity home = home0;
                                    WeakReference contextRef = ref0;
                                    ArrayList files = files0;
                                    FullAdHelper.INSTANCE.canShowFullAd(home);
                                    ReaderMergePdfActivity.Companion.start(
                                        (Context) contextRef.get(),
                                        files,
                                        i_2.k("DVI9TTxICU1yXzNPfUxT",
                                            "7WKrcFDP"),
                                        null
                                    );
                                });
                            } else {
                                // Otherwise PasswordCheckTask, with mode 3, receives both the
                                // protected copies and the full merge list.
                                resultHandler.post(
                                        new PasswordCheckTask(3, activity, (WeakReference) fourth,
                                                preCheckedList, mergeData));
                            }
                        }
                    } catch (Exception e) {
                        // Errors outside the per-file try, such as a failed cast of an item, end
                        // the check early and are printed and logged.
                        e.printStackTrace();
                        ReaderUtils.logMessage(i_2.k("PG9dZRhlHmcEUAFm",
                                "88iIn1sV"), e.toString());
                    }
                } finally {
                    // Posted in finally, so on every path the refresh is queued after whatever the
                    // try block posted.
                    resultHandler.post(new SearchRefreshRunnable(activity, 1));
                }
                return;
            default:
                ChatFragment fragment = (ChatFragment) first;
                // Nothing is done once the fragment has left its host. Otherwise the order is:
                // append the result, notify status, add or replace both sessions, then notify
                // finished.
                if (!fragment.isDetachedFromHost()) {
                    ChatSession session = (ChatSession) second;
                    ChatFragment.appendResult(fragment, session,
                            (AIResultData) third, (String) fourth, 8);
                    SendQueue.SendQueueOps.notifyStatus(true, true);
                    SendQueue.SendQueueOps.addOrReplace(session);
                    SendQueue.SendQueueOps.addOrReplace((ChatSession) fifth);
                    SendQueue.SendQueueOps.notifyFinished();
                }
                return;
        }
    }
}
