/*
 * Answers invoke with one of twenty-eight results chosen by the index set at construction, and
 * falls back to kotlin.Unit.INSTANCE. Many indexes just allocate fresh lists, sets, helpers or
 * handlers. A few seed flows with billing defaults or return shared objects such as a preferences
 * file. Index 3 probes a class by reflection and turns any failure into false. Indexes 17 and 18
 * act on shared static state: 17 calls b(null) on the file module's load job and drops it, and 18
 * clears the folder cache store and sets the move planner's cancel flag.
 */
package ads.banner;

import app.ads2.CpuUsageMonitor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.JobSupport;

import callback.ActionCallback;
import cache.FolderCache;
import cache.FolderEntry;
import app.billing.BillingProducts;
import app.db2.FileTypeChecker;
import app.diffing.ItemDiffCallback;
import app.sync.MutexFactory;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.MovePlanner2;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.AdjustImageHelper;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceAvatarView;
import pdf.pdfreader.viewer.editor.free.filemodule.FileModule;
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity;
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity;
import pdf.pdfreader.viewer.editor.free.ui.convert.UiHandler;

/**
 * Keeps no state besides the index, which each constructor sets once.
 */
public final class ServiceProvider implements ActionCallback {
    public final int index;

    public ServiceProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Used only as the null fallback for the text compared in index 3.
        String text = null;
        switch (index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return new ArrayList<>();
            case 3:
                Object result;
                try {
                    // Loads a class by a name decoded at run time, looks up a no-argument method
                    // on it and invokes it with the class object as receiver, then compares the
                    // text of the returned value to a third decoded string, ignoring case. A null
                    // returned value compares as null and gives false.
                    Class clazz = Class.forName(kotlin.collections.i_2.k("N29dLj11DXcEaUtzKXMBZTkud3ULbANFeA==", "Nf3Dmeyj"));
                    Object instance = clazz.getMethod(kotlin.collections.i_2.k("M2VETyZCHmEPZA==", "G1csglWl")).invoke(clazz);
                    result = Result.constructor_impl(kotlin.collections.i_2.k("PGFCbTpueQ==", "dGcjJpXY").equalsIgnoreCase(instance != null ? instance.toString() : text));
                } catch (Throwable e) {
                    result = Result.constructor_impl(ResultKt.createFailure(e));
                }
                // True only when the probe finished without throwing and the comparison matched. A
                // missing class or method, or any other Throwable, yields false.
                return Result.isSuccess_impl(result) && Boolean.TRUE.equals(result);
            case 4:
                // Opens a preferences file in mode 0, which is private. The platform hands back
                // the same object for the same name, so every caller of this index shares its
                // contents.
                return ReaderPdfApplication.getInstance().getSharedPreferences(kotlin.collections.i_2.k("YlQjTCluBGVbZQR0dmFCYQ==", "hE6pHWlE"), 0);
            case 5:
                return new LinkedHashSet<>();
            case 6:
                return new AdjustImageHelper();
            case 7:
                int defaultIndex = ReaderConvertPreviewActivity.DEFAULT_INDEX;
                return kotlin.Unit.INSTANCE;
            case 8:
                int defaultIndex2 = ReaderConvertPreviewActivity.DEFAULT_INDEX;
                return kotlin.Unit.INSTANCE;
            case 9:
                return new ArrayList<>();
            case 10:
                return kotlinx.coroutines.flow.A_2.a(EmptyList.INSTANCE);
            case 11:
                return new ArrayList<>();
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                return kotlinx.coroutines.flow.A_2.a(0);
            case 14:
                return kotlinx.coroutines.flow.A_2.a(BillingConfigImpl.INSTANCE.getInitialState());
            case 15:
                return kotlinx.coroutines.flow.A_2.a(BillingProducts.saveYearProduct);
            case 16:
                BaseSubscriptionActivity.Companion companion = BaseSubscriptionActivity.Companion;
                return new Handler(Looper.getMainLooper());
            case 17:
                FolderNewFragment.Companion companion2 = FolderNewFragment.Companion;
                JobSupport job = FileModule.loadJob;
                // Acts only when a job is stored and a() holds. The field is read again before
                // b(null), then set to null so that later calls skip this branch.
                if (job != null && job.a()) {
                    JobSupport job2 = FileModule.loadJob;
                    if (job2 != null) {
                        job2.b(null);
                    }
                    FileModule.loadJob = null;
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                FolderNewFragment.Companion companion3 = FolderNewFragment.Companion;
                ConcurrentHashMap<String, List<FolderEntry>> entries = FolderCache.entries;
                // Empties the folder cache store and sets the move planner's isCancelled flag to
                // true, both in one call.
                FolderCache.Store.clear();
                MovePlanner2.instance.getClass();
                MovePlanner2.isCancelled.set(true);
                return kotlin.Unit.INSTANCE;
            case 19:
                return new ArrayList<>();
            case 20:
                return Boolean.FALSE;
            case 21:
                return new ItemDiffCallback();
            case 22:
                return new CpuUsageMonitor();
            case 23:
                return new CpuUsageMonitor();
            case 24:
                int value = TTSVoiceAvatarView.DEFAULT_VALUE;
                return 2131232391;
            case 25:
                return MutexFactory.createMutex();
            case 26:
                int defaultIndex3 = LanguageChooseActivity.DEFAULT_INDEX;
                return new ArrayList<>();
            case 27:
                ReaderImg2PDFConvertActivity.Companion companion4 = ReaderImg2PDFConvertActivity.Companion;
                Looper mainLooper = Looper.getMainLooper();
                // Builds a UiHandler on the main looper, so the work it handles runs on the main
                // thread.
                return new UiHandler(mainLooper);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * This constructor always builds the index-12 variant, which invoke answers with kotlin.Unit.INSTANCE. The
     * checker argument has no effect on the result.
     */
    public ServiceProvider(FileTypeChecker checker) {
        index = 12;
    }
}
