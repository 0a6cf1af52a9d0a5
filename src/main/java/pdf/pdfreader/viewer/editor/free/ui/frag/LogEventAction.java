package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.content.Context;

import analytics.AnalyticsLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

/**
 * Logs one analytics event for an entity when invoked, and returns null. The logged value joins
 * the fragment's current path, a separator string and the entity's sanitized getOtherStrOne(). The
 * context comes from the parent's fragment at call time, not when the action is built.
 */
public final class LogEventAction
        implements functions.SupplierFunction {

    public final DocumentActions parent;
    public final PdfPreviewEntity entity;

    public LogEventAction(DocumentActions parent, PdfPreviewEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {

        DocumentActions a = parent;

        DocumentListFragment f = a.fragment;

        Context ctx = f.getHostContext();

        String ev1 = kotlin.collections.i_2.k("PmkBZQdtN3Jl", "lp8Q5tBF");
        String ev2 = kotlin.collections.i_2.k("PmkBZTVvKmUrYTdkRmgqbTBfMm9cZQ==", "59dFsaj4");

        String path = f.getCurrentPath();

        String sep = kotlin.collections.i_2.k("Xw==", "HfBm44td");

        // A null entity would throw here. Only logging happens, and the entity itself is not
        // changed.
        String name = PathUtils.sanitize(entity.getOtherStrOne());

        // The detail argument is built by concatenation, for example current path plus separator
        // plus sanitized name, and the final false is passed through unchanged.
        AnalyticsLogger.logEvent(
                ctx,
                ev1,
                ev2,
                path + sep + name,
                false
        );

        return null;
    }
}
