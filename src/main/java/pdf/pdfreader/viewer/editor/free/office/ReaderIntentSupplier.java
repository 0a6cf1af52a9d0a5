/*
 * Function0 whose result depends on the action code. Code 0 returns the route parameter taken from
 * the activity's launch intent. Every other code resets the idle timer and initialises the views,
 * then returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.content.Intent;

public final class ReaderIntentSupplier implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final OfficeReaderActivity activity;

    public ReaderIntentSupplier(OfficeReaderActivity officeReaderActivity, int action) {
        this.action = action;
        this.activity = officeReaderActivity;
    }

    @Override
    public final Object invoke() {
        OfficeReaderActivity officeReaderActivity = this.activity;
        switch (this.action) {
            case 0:
                String str = OfficeReaderActivity.LOG_TAG;
                Intent intent = officeReaderActivity.getIntent();
                // With no intent, null is returned instead of a route parameter.
                if (intent != null) {
                    return kotlin.collections.i_2.getRouteParm(intent);
                }
                return null;
            default:
                String str2 = OfficeReaderActivity.LOG_TAG;
                // The idle timer is reset before initViews2 runs.
                officeReaderActivity.resetIdleTimer();
                officeReaderActivity.initViews2();
                return kotlin.Unit.INSTANCE;
        }
    }
}
