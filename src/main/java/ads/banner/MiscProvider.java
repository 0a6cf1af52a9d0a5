/*
 * Supplies one of twenty-nine values or side effects through a single no-argument invoke, picked
 * by the index fixed at construction. Most indexes allocate a fresh collection, queue, executor,
 * handler or adapter on every call, so two calls on one instance never share such an object.
 * Others read app-wide state such as the reader settings, the app state or a billing flow. Only
 * indexes 3 and 5 carry real logic: a reflective method lookup that yields null on any failure,
 * and a one-shot first-scan flag kept in preferences.
 */
package ads.banner;

import app.ads2.PrefsHelper;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import functions.ActionCallback;
import common.LazyValue;
import db.SqliteReflection;

import com.zalratec.net.core.ClientProvider;
import com.zalratec.net.core.DefaultHttpExecutor;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel;
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CenterSnapTabLayout;
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity;
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask;
import app.pdf.preview.ThumbnailAdapter;
import app.diffing.ItemDiffCallback;
import settings.ReaderSettings;

/**
 * As an ActionCallback, an instance puts off producing its value until invoke runs, and it keeps
 * no state other than the index.
 */
public final class MiscProvider implements ActionCallback {
    /**
     * Selects the branch taken by invoke. It is final, so a given instance yields the same kind of
     * result on every call.
     */
    public final int index;

    public MiscProvider(int index) {
        this.index = index;
    }

    /**
     * Indexes outside 0 to 28 fall to the default case and return kotlin.Unit.INSTANCE, as several listed
     * cases also do.
     */
    @Override
    public final Object invoke() {
        // Stays null unless every step of the index-3 lookup succeeds, and is returned as it is. A
        // null lazy value, a null return type or any Throwable from the lookup therefore all yield
        // null.
        Method method = null;
        switch (index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return kotlin.Unit.INSTANCE;
            case 3:
                // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
                // on the return type of the cached reflective method
                try {
                    Method value = (Method) ((LazyValue) SqliteReflection.sessionMethod).getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            // The parameter types must match the declared signature exactly for
                            // getDeclaredMethod to find it; int.class fills both slot 0 and slot
                            // 2.
                            Class[] cs = new Class[4];
                            Class intType = cs[0] = int.class;
                            cs[1] = SQLiteTransactionListener.class;
                            cs[2] = intType;
                            cs[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", cs);
                        }
                    }
                } catch (Throwable e1) {}
                return method;
            case 4:
                return Boolean.FALSE;
            case 5:
                // The flag defaults to true while the key has never been written, and it is
                // cleared at once, so only the first call returns true. The first call reads true,
                // writes false and returns true; every later call reads false and returns false
                // without writing.
                boolean firstScan = PrefsHelper.getBoolean(ReaderPdfApplication.getInstance(), "key_app_scan_first", true);
                if (firstScan) {
                    PrefsHelper.putBoolean(ReaderPdfApplication.getInstance(), "key_app_scan_first", false);
                }
                return firstScan;
            case 6:
                return new LinkedHashSet<>();
            case 7:
                // Wraps the client value held by ClientProvider, and each call builds a new
                // executor around it.
                return new DefaultHttpExecutor(ClientProvider.client.getValue());
            case 8:
                // Bounded to 1000 elements, so on a full queue offer returns false and put blocks
                // until space frees up.
                return new ArrayBlockingQueue<>(1000);
            case 9:
                return new androidx.lifecycle.B_2<>();
            case 10:
                // Core and maximum sizes are both one, so tasks run one at a time on a single
                // worker in the order they were submitted. The deque is unbounded, so while the
                // pool runs new tasks queue up instead of being rejected, and the zero keep-alive
                // never applies to the one core thread.
                return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(),
                        new ThreadPoolExecutor.CallerRunsPolicy());
            case 11:
                return new HashSet<>();
            case 12:
                return kotlinx.coroutines.flow.A_2.a(EmptyList.INSTANCE);
            case 13:
                return kotlinx.coroutines.flow.A_2.a(null);
            case 14:
                BillingConfigImpl.INSTANCE.getClass();
                return androidx.lifecycle.j_2.a(BillingConfigImpl.stateFlow);
            case 15:
                {
                    FolderNewFragment.Companion companion = FolderNewFragment.Companion;
                    return ReaderPdfApplication.getAppState();
                }
            case 16:
                int unused = FolderNewViewModel.DEFAULT_VALUE;
                // Returns the fontSize field of the settings obtained for the application
                // instance.
                return ReaderSettings.getInstance(ReaderPdfApplication.getInstance()).fontSize;
            case 17:
                {
                    OCRSelectPDFPageActivity.Companion companion = OCRSelectPDFPageActivity.Companion;
                    // A one-element read-only list holding an empty string; index 25 builds the
                    // same list.
                    return kotlin.collections.CollectionsKt.listOf(new String[]{""});
                }
            case 18:
                int mode = Pdf2ImageLongPicPreviewActivity.DEFAULT_MODE;
                return new ThumbnailAdapter();
            case 19:
                return new ItemDiffCallback();
            case 20:
                return kotlin.Unit.INSTANCE;
            case 21:
                return new ArrayList<>();
            case 22:
                String logTag = OfficeReaderActivity.v4;
                return new OperateExecuteTask();
            case 23:
                // Bound to the main looper, so anything posted through it runs on the main thread
                // whatever thread posts it.
                return new Handler(Looper.getMainLooper());
            case 24:
                return kotlinx.coroutines.flow.w_2.b(0, 0, 7);
            case 25:
                {
                    ReaderImg2PDFChooseActivity.Companion companion = ReaderImg2PDFChooseActivity.Companion;
                    return kotlin.collections.CollectionsKt.listOf(new String[]{""});
                }
            case 26:
                boolean debugSigma = ReaderDebugActivity.debugSigma;
                return kotlin.Unit.INSTANCE;
            case 27:
                return kotlin.Unit.INSTANCE;
            case 28:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
