package app.callbacks3;

import app.binding.PdfCreatorBinding;
import kotlin.jvm.functions.Function0;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity;

/**
 * The lazy values of the new-PDF screen: kind 0 its binding, kind 1 the route it was launched with
 * (null without one).
 */
public final class CreatorLazyInit implements Function0<Object> {
    public final PDFCreatorActivity activity;
    public final int kind;

    public CreatorLazyInit(PDFCreatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return PdfCreatorBinding.inflate(activity.getLayoutInflater());
        }
        return kotlin.collections.i_2.getRouteParm(activity.getIntent());
    }
}
