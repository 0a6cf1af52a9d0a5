package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import callback.ActionCallback;
import kotlin.Unit;

/**
 * kind 0 finishes the conversion. Any other kind only sets handled on the activity. Both return
 * Unit.
 */
public final class ConvertCallback implements ActionCallback {
    public final int kind;

    public final IDCardScanConvertActivity activity;

    public ConvertCallback(IDCardScanConvertActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        IDCardScanConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finishConvert();
                return Unit.INSTANCE;
            default:
                activity.handled = true;
                return Unit.INSTANCE;
        }
    }
}
