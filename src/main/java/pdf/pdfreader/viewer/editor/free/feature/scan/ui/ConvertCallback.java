package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import callback.ActionCallback;
import lang.VoidResult;

/**
 * kind 0 finishes the conversion. Any other kind only sets handled on the activity. Both return
 * VoidResult.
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
                return VoidResult.INSTANCE;
            default:
                activity.handled = true;
                return VoidResult.INSTANCE;
        }
    }
}
