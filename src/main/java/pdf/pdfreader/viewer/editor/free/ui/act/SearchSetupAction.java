/*
 * Function0 whose result depends on kind. Kind 0 builds and returns a TranslateViewBinder for a
 * ReaderSearchActivity owner. Any other kind sets actionTriggered on a ReaderSplitPdfActivity
 * owner and returns Unit. The owner's class must fit the kind, or the cast fails.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.folderlist.TranslateViewBinder;
import app.ui.ActionCallback;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.feature.translate.DispatchFunction;

public final class SearchSetupAction implements Function0 {
    public final int kind;
    public final BasePdfActivity owner;

    public SearchSetupAction(BasePdfActivity activity, int i10) {
        this.kind = i10;
        this.owner = activity;
    }

    @Override
    public final Object invoke() {
        Object object;
        BasePdfActivity activity = this.owner;
        if (kind != 0) {
            ((ReaderSplitPdfActivity) activity).actionTriggered = true;
            return Unit.INSTANCE;
        } else {
            ReaderSearchActivity.Launcher launcher = ReaderSearchActivity.Companion;
            ReaderSearchActivity searchActivity = (ReaderSearchActivity) activity;
            // The dispatch function and the action callback are both bound to the same search
            // activity.
            DispatchFunction dispatchFunction = new DispatchFunction(searchActivity, 8);

            // Each call builds a new binder; nothing is cached between calls.
            object = new TranslateViewBinder(dispatchFunction, new ActionCallback(searchActivity, 4));
            return object;
        }
    }
}
