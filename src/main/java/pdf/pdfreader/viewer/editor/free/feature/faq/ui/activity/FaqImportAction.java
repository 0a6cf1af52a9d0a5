package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity;

import analytics.EventFrequencyTracker;
import app.ads4.AppOpenAdManager;
import app.callback.ActionCallback;
import kotlin.Unit;
import kotlin.collections.i_2;

/**
 * The FAQ answer's "import files" link: opens the file picker. Copied from app.ui.LazyViewBinder
 * kind 9, the kind FAQDetailActivity starts (that file stays out of the build).
 */
public final class FaqImportAction implements ActionCallback {
    public final Object target;

    public FaqImportAction(FAQDetailActivity target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
                FAQDetailActivity faqActivity = (FAQDetailActivity) target;
                FAQDetailActivity.Companion companion3 = FAQDetailActivity.COMPANION;
                AppOpenAdManager.getInstance().firstForeground = false;
                try {
                    faqActivity.resultLauncher.launch(Boolean.TRUE);
                    boolean z = EventFrequencyTracker.initialized;
                    EventFrequencyTracker.trackDaily(i_2.k("", ""));
                    return Unit.INSTANCE;
                } catch (Exception e3) {
                    AppOpenAdManager.getInstance().firstForeground = true;
                    return Unit.INSTANCE;
                }
    }
}
