/*
 * Gathers several unrelated callbacks in one class, each casting owner and payload to the types
 * its call site supplied. apply loads stored events with their metadata from a SQLite database.
 * then handles Task completions, either removing a pending string or recording a remote config
 * fetch outcome, and updateRects copies two rectangles into a reader's focus info. The remaining
 * methods route results into reader activities, fan a value out to two listeners or report a
 * completed load. A mismatch between kind, owner and payload shows up only as a ClassCastException
 * when the callback runs.
 */
package app.handlers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Bundle;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.preview.listeners.PreviewCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.i_2;

import app.results.ResultCallback;
import app.loading.LoadCallback;

import app.callbacks2.TextEditorFocusInfo;
import app.ads2.AnalyticsLogger;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.ReaderViewCallback;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel;

/**
 * Shared callback for several unrelated call sites; {@code kind} selects the behaviour where one
 * callback method serves more than one site, and {@code owner} and {@code payload} hold its objects.
 */
public final class MultiEventHandler implements x0.h_2.a_2, F4.n_2.a_2, Continuation, ResultCallback,
        ReaderViewCallback, BasePdfActivity.PermissionCallback, S6.a_2.a_3 {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiEventHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Removes the payload string from the owner's b field while holding the owner's monitor, and
     * returns the task unchanged so it passes on through the continuation chain.
     */
    private Object clearPendingTask(Task task) {
        Z6.z_2 deduplicator = (Z6.z_2) this.owner;
        String str = (String) this.payload;
        synchronized (deduplicator) {
            deduplicator.b.remove(str);
        }
        return task;
    }



    /** Loads pending events for the context, filling up from other priorities, and attaches their metadata. */
    @Override
    public Object apply(final Object obj) {
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        final F4.n_2 store = (F4.n_2) this.owner;
        final F4.e_2 config = store.d;
        final int limit = config.c();
        final y4.j_2 transportContext = (y4.j_2) this.payload;
        // Begins with events of the context's own priority, up to the limit config.c() returns.
        final ArrayList events = store.j(sqLiteDatabase, transportContext, limit);
        for (final Priority priority : Priority.values()) {
            if (priority != transportContext.c) {
                // For each other priority, in Priority.values() order, the remaining room is
                // recomputed; for example, a limit of 200 with 150 events found leaves 50, and the
                // loop stops once no room is left.
                final int n = config.c() - events.size();
                if (n <= 0) {
                    break;
                }
                events.addAll(store.j(sqLiteDatabase, transportContext.e(priority), n));
            }
        }
        final HashMap<Long, Set<F4.n_2.b>> hashMap = new HashMap<>();
        // Builds an IN clause from each event's b() value separated by commas, so ids 3, 7 and 9
        // give event_id IN (3,7,9); with no events it reads event_id IN ().
        final StringBuilder sb = new StringBuilder("event_id IN (");
        for (int size = 0; size < events.size(); ++size) {
            sb.append(((F4.h_2) events.get(size)).b());
            if (size < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Reads event_id, name and value for the selected events; the finally block closes the
        // cursor even if reading throws.
        final Cursor query = sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), (String[]) null, (String) null, (String) null, (String) null);
        try {
            while (query.moveToNext()) {
                final long eventId = query.getLong(0);
                Set<F4.n_2.b> set;
                // Groups metadata by event id, creating a new HashSet the first time an id
                // appears.
                if ((set = hashMap.get(eventId)) == null) {
                    hashMap.put(eventId, set = new HashSet<F4.n_2.b>());
                }
                set.add(new F4.n_2.b(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        final ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final F4.h_2 event = (F4.h_2) listIterator.next();
            // Events without metadata rows are left as loaded.
            if (!hashMap.containsKey(event.b())) {
                continue;
            }
            final y4.h_2.a_2 builder = event.a().m();
            for (final F4.n_2.b metadata : hashMap.get(event.b())) {
                builder.a(metadata.a, metadata.b);
            }
            // Replaces the event in place through the iterator with one built from the same b()
            // and c() plus the rebuilt a(), so list order is kept.
            listIterator.set(new F4.b(event.b(), event.c(), builder.b()));
        }
        return events;
    }

    @Override
    public void updateRects(PDFReaderView reader) {
        // Does nothing when the reader has no focus info. Otherwise it clears the active
        // rectangle, creates the first and second rectangles if they are absent, and copies owner
        // into the first and payload into the second. RectF.set copies the coordinates, so later
        // changes to owner or payload do not reach the reader.
        if (reader.focusInfo != null) {
            RectF rect = (RectF) owner;
            Objects.toString(rect);
            RectF rect2 = (RectF) payload;
            Objects.toString(rect2);
            TextEditorFocusInfo focusInfo = reader.focusInfo;
            RectF rectF = focusInfo.activeRect;
            if (rectF != null) {
                rectF.setEmpty();
            }
            if (focusInfo.firstRect == null) {
                focusInfo.firstRect = new RectF();
            }
            if (focusInfo.secondRect == null) {
                focusInfo.secondRect = new RectF();
            }
            focusInfo.firstRect.set(rect);
            focusInfo.secondRect.set(rect2);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onLoadCompleted((AnalyticsListener.EventTime) this.owner, (J0.m) this.payload);
    }

    @Override
    public void onResult(boolean result) {
        OfficeReaderActivity officeReaderActivity = (OfficeReaderActivity) this.owner;
        // true opens the document with the Bundle held in payload; false calls exitToFolderOrHome
        // instead.
        if (result) {
            officeReaderActivity.openDocument((Bundle) this.payload);
        } else {
            officeReaderActivity.exitToFolderOrHome();
        }
    }

    @Override
    public void onBooleanResult(Object o) {
        Boolean bool = (Boolean) o;
        // kind 4 treats owner as a ReaderPreviewActivity and payload as its preview entity; every
        // other kind treats owner as a PreviewCallback.
        switch (kind) {
            case 4:
                ReaderPreviewActivity readerPreviewActivity = (ReaderPreviewActivity) owner;
                PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) payload;
                // A null entity ends the call with no action. A locked activity shows the
                // permission tips message. Otherwise it runs the tool action or starts the page
                // manager at the current page, and then logs an analytics event either way.
                if (pdfPreviewEntity == null) {
                    readerPreviewActivity.getClass();
                } else if (readerPreviewActivity.isLocked) {
                    readerPreviewActivity.showMessage(readerPreviewActivity.getResources().getString(R.string.permission_tips));
                } else {
                    if (readerPreviewActivity.isToolMode) {
                        readerPreviewActivity.runToolAction();
                    } else {
                        PDFPageManagerActivity.Companion.start(readerPreviewActivity.pageIndex, readerPreviewActivity, i_2.k("KHIIdjFldw==", "sM0Xq0UW"), readerPreviewActivity.filePath, pdfPreviewEntity, readerPreviewActivity.toolsRouteParm);
                    }
                    AnalyticsLogger.logEvent(readerPreviewActivity, i_2.k("ImlVdwptA3Jl", "dZD2w8xB"), i_2.k("A2lcdy5vImVobQlnQmFRZQ5jBGkTaw==", "V1u9CP68"), null);
                }
                return;
            default:
                PreviewCallback callback = (PreviewCallback) owner;
                ReaderPreviewActivity activity = callback.activity;
                // Clears the loading state first, reloads the preview only when previewData is
                // set, and always reports action result 201 to the activity.
                ReaderPreviewActivity.setLoading(activity, false);
                if (activity.previewData != null) {
                    PDFPreviewViewModel viewModel = activity.getPreviewViewModel();
                    ReaderPreviewActivity previewActivity = callback.activity;
                    int pageIndex = previewActivity.pageIndex;
                    LoadCallback loadCallback = previewActivity.loadCallback;
                    viewModel.loadPreview(previewActivity, (PdfPreviewEntity) payload, pageIndex, null, loadCallback);
                }
                ReaderPreviewActivity.onActionResult(activity, 201);
                return;
        }
    }

    /**
     * Forwards the same value to owner and then to payload, so both receive it in that order.
     */
    @Override
    public void o(S6.b value) {
        ((S6.a_2.a_3) this.owner).o(value);
        ((S6.a_2.a_3) this.payload).o(value);
    }

    @Override
    public Object then(Task task) {
        // kind 2 removes a pending string through clearPendingTask; any other kind records the
        // outcome of a remote config fetch.
        switch (kind) {
            case 2:
                return clearPendingTask(task);
            default:
                ConfigFetchHandler handler = (ConfigFetchHandler) owner;
                Date date = (Date) payload;
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.d_2 metadataClient = handler.h;
                    // On success, writes status -1 and the time taken from the payload Date while
                    // holding the metadata client's lock.
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A throttling exception calls h() and any other exception calls g(); a failed
                    // task that carries no exception records nothing.
                    if (exception != null) {
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            handler.h.h();
                        } else {
                            handler.h.g();
                        }
                    }
                }
                // Returns the task itself, so the next continuation sees the original result.
                return task;
        }
    }

}
