/*
 * Produces, for the index given at construction, one of twenty-nine UI-side values: empty lists
 * and sets, main-thread handlers, preset number lists, billing-state flows, or a table of key and
 * limit pairs. Most branches allocate anew on every call, while indexes 6 and 15 hand back objects
 * that already exist. Index 3 is the only branch with an outside effect: it records a weekly event
 * and then returns kotlin.Unit.INSTANCE. Callers must cast the Object result to the type their
 * index yields.
 */
package ads.banner;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import callback.ActionCallback;
import analytics.EventFrequencyTracker;
import app.billing.BillingProducts;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.base.BaseFragment;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingState;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialog;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity;
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity;
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.PreviewSeekBar;
import pdf.pdfreader.viewer.editor.free.widget.scroll.AutoScrollRecyclerView;

public final class UiStateProvider implements ActionCallback {
    /**
     * Fixed at construction and read only by the switch in invoke.
     */
    public final int index;

    public UiStateProvider(int index) {
        this.index = index;
    }

    /**
     * Indexes outside 0 to 28 take the default case, which returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return kotlin.Unit.INSTANCE;
            case 3:
                SecurityResetPswActivity.Launcher launcher = SecurityResetPswActivity.Launcher;
                boolean initialized = EventFrequencyTracker.initialized;
                // Records the event through trackWeekly on every call of this index; the event
                // name is decoded at run time.
                EventFrequencyTracker.trackWeekly(kotlin.collections.i_2.k("N29CZQp1AmwOYw5fNG8bZQ==", "OAxMAWVM"));
                return kotlin.Unit.INSTANCE;
            case 4:
                return new ArrayList<>();
            case 5:
                int defaultValue = PreviewSeekBar.DEFAULT_VALUE;
                // Nine preset steps from 10 to 50 in fives. The list is mutable and newly built on
                // each call, so changing it affects no other result.
                return kotlin.collections.CollectionsKt.mutableListOf(new Integer[]{10, 15, 20, 25, 30, 35, 40, 45, 50});
            case 6:
                // Returns the shared application instance, not a new object.
                return ReaderPdfApplication.getInstance();
            case 7:
                int unused = AutoScrollRecyclerView.DEFAULT_VALUE;
                return new Handler(Looper.getMainLooper());
            case 8:
                return new ArrayList<>();
            case 9:
                return new BaseFragment.Interaction();
            case 10:
                return new ArrayList<>();
            case 11:
                return kotlinx.coroutines.flow.A_2.a(EmptyList.INSTANCE);
            case 12:
                return new ArrayList<>();
            case 13:
                return new HashSet<>();
            case 14:
                return kotlinx.coroutines.flow.A_2.a(0);
            case 15:
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                // Returns the billing config's current state object as it is.
                return BillingConfigImpl.INSTANCE.getConfigState();
            case 16:
                // Seven pairs, each a key decoded at run time and an int limit. The first four
                // carry 28 and the last three carry Integer.MAX_VALUE, so no int value can ever
                // exceed those three limits.
                return new Pair[]{new Pair<>(kotlin.collections.i_2.k("IGkMbzVp", "1sF0o7Wb"), 28),
                        new Pair<>(kotlin.collections.i_2.k("HWUSbWk=", "A9ov9kCA"), 28),
                        new Pair<>(kotlin.collections.i_2.k("JG9Tbw==", "MNtWjJhy"), 28),
                        new Pair<>(kotlin.collections.i_2.k("NmxRYz5zBGETaw==", "zEMJkxlb"), 28),
                        new Pair<>(kotlin.collections.i_2.k("Lmkbbw==", "mfu0Oyxn"), Integer.MAX_VALUE),
                        new Pair<>(kotlin.collections.i_2.k("OWVZenU=", "jD8iwIlt"), Integer.MAX_VALUE),
                        new Pair<>(kotlin.collections.i_2.k("NGUDby5v", "Fvm6YHXS"), Integer.MAX_VALUE)};
            case 17:
                return kotlin.Unit.INSTANCE;
            case 18:
                return kotlinx.coroutines.flow.A_2.a(BillingProducts.saveYearProduct);
            case 19:
                // Starts from BillingState.Initial, whereas index 15 reads the config's current
                // state.
                return kotlinx.coroutines.flow.A_2.a(BillingState.Initial.INSTANCE);
            case 20:
                int unused2 = FolderDialog.DEFAULT_VALUE;
                return "";
            case 21:
                // A mutable list that starts with the single value 1.
                return kotlin.collections.CollectionsKt.mutableListOf(new Integer[]{1});
            case 22:
                int defaultIndex = Pdf2ImagePicPreviewActivity.DEFAULT_INDEX;
                return kotlin.collections.CollectionsKt.listOf(new String[]{""});
            case 23:
                return new ArrayList<>();
            case 24:
                TranslatePDFResultActivity.Companion companion = TranslatePDFResultActivity.Companion;
                return kotlin.Unit.INSTANCE;
            case 25:
                return kotlin.Unit.INSTANCE;
            case 26:
                return new ArrayList<>();
            case 27:
                int initValue = BaseOperatePDFActivity.INIT_VALUE;
                return new ArrayList<>();
            case 28:
                int initValue2 = BaseOperatePDFActivity.INIT_VALUE;
                // A handler on the main looper, so work posted through it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            default:
                ReaderImg2PDFConvertActivity.Companion companion2 = ReaderImg2PDFConvertActivity.Companion;
                return kotlin.Unit.INSTANCE;
        }
    }
}
