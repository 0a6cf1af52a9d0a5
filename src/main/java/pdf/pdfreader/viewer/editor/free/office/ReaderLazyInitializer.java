/*
 * Factory of lazily created values, selected by the index given at construction, used as a
 * Function0 initializer. Indexes 0, 5, 6 and 7 only return Unit. Indexes 1 to 4 and 8 build a
 * fresh object on every invoke: a HashMap, a main-looper Handler, an OperateExecuteTask, a
 * MutableStateFlow starting at false, or an EmptyModel. Any other index returns a string array
 * resource from the application instance.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import channels.EmptyModel;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity;
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask;

public final class ReaderLazyInitializer implements kotlin.jvm.functions.Function0<Object>, app.callback.ActionCallback {
    public final int index;

    public ReaderLazyInitializer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Because each call builds a new object, a caller that needs one shared instance must
        // cache the result, for example through a lazy delegate.
        switch (this.index) {
            case 0:
                String str = OfficeReaderActivity.LOG_TAG;
                return kotlin.Unit.INSTANCE;
            case 1:
                return new HashMap();
            case 2:
                RecentAddedActivity.Companion recentCompanion = RecentAddedActivity.Companion;
                // The Handler is bound to the main looper, so posted work runs on the UI thread
                // whichever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 3:
                boolean debugEnabled = ReaderDebugActivity.debugEnabled;
                return new OperateExecuteTask();
            case 4:
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
            case 5:
                return kotlin.Unit.INSTANCE;
            case 6:
                return kotlin.Unit.INSTANCE;
            case 7:
                return kotlin.Unit.INSTANCE;
            case 8:
                return new EmptyModel();
            default:
                ReaderSplashActivity.SplashLogger splashCompanion = ReaderSplashActivity.SplashLogger;
                // Indexes above 8 and negative ones both fall through to this resource lookup;
                // ReaderPdfApplication.getInstance() must already be set.
                return ReaderPdfApplication.getInstance().getResources().getStringArray(2130903044);
        }
    }
}
