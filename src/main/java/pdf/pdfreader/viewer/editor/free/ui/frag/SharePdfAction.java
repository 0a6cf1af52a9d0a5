package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.content.Context;

import analytics.AnalyticsLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

/**
 * Logs an analytics event and then shares the entity through DocumentListFragment.handleShare. The
 * flag true and keepInRecent are passed on to the share call.
 */
public final class SharePdfAction
        implements functions.SupplierFunction {

    public final DocumentListFragment fragment;
    public final PdfPreviewEntity entity;
    public final boolean keepInRecent;

    public SharePdfAction(
            DocumentListFragment fragment,
            PdfPreviewEntity entity,
            boolean keepInRecent
    ) {
        this.fragment = fragment;
        this.entity = entity;
        this.keepInRecent = keepInRecent;
    }

    @Override
    public final Object invoke() {

        DocumentListFragment f = fragment;

        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // call must happen while it has a host.
        Context ctx = f.requireContext();

        String e1 = kotlin.collections.i_2.k("MmlcZQptA3Jl", "EC8mPlxr");
        String e2 = kotlin.collections.i_2.k("KDIEbT9fNG8aZwxjGGkmaw==", "XHrm0RFO");

        String path1 = f.getCurrentPath();
        String mid = kotlin.collections.i_2.k("Xw==", "Zs4M1yqO");
        String path2 = PathUtils.sanitize(entity.getOtherStrOne());

        // The detail joins the current path, a separator and the sanitized getOtherStrOne(), in
        // that order.
        AnalyticsLogger.logEvent(
                ctx,
                e1,
                e2,
                path1 + mid + path2,
                false
        );

        // The event is logged before sharing, so it is recorded even if the share fails.
        DocumentListFragment.handleShare(f, entity, true, keepInRecent);

        return null;
    }
}
