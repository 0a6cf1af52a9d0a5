package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.content.Context;

import java.util.List;

import app.ads4.FullAdHelper;
import analytics.AnalyticsLogger;
import app.telnonix.PasswordPresenter;
import app.util.PdfUtils;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity;

/**
 * Receives the result of a password prompt and opens the split-PDF screen. When the result list is
 * non-empty, it logs an analytics event and takes the new path from the first DecryptContainer. It
 * copies the entity with that path and starts ReaderSplitPdfActivity with the stored action code
 * and context. It then asks FullAdHelper whether a full-screen ad can be shown. An empty result
 * does nothing.
 */
public final class SplitPdfCallback
        implements PasswordPresenter.ResultHandler {

    public final DocumentActions parent;
    public final Context context;
    public final PdfPreviewEntity entity;
    public final int action;

    public SplitPdfCallback(
            DocumentActions parent,
            Context context,
            PdfPreviewEntity entity,
            int action
    ) {
        this.parent = parent;
        this.context = context;
        this.entity = entity;
        this.action = action;
    }

    @Override
    public void onResult(List result) {

        DocumentActions p = parent;
        p.getClass();

        if (result.size() > 0) {

            DocumentListFragment f = p.fragment;

            // The analytics context comes from the fragment, while the activity start below uses
            // the context stored at construction.
            Context ctx = f.getHostContext();

            String e1 = kotlin.collections.i_2.k("K3ABaXQ=", "Cx10YOIb");
            String e2 = kotlin.collections.i_2.k("O2gCbytlMW0TXyBoG3c=", "cSsdgXru");
            String e3 = kotlin.collections.i_2.k("PmkBZQ==", "CC5uS9bC");

            AnalyticsLogger.logEvent(ctx, e1, e2, e3, false);

            ReaderSplitPdfActivity.Companion companion =
                    ReaderSplitPdfActivity.Companion;

            // Only the first element is used, and it must be a DecryptContainer or the cast
            // throws.
            DecryptContainer c = (DecryptContainer) result.get(0);

            String newPath = c.getNewPath();

            // The split screen receives a copy carrying the new path instead of the entity given
            // at construction.
            PdfPreviewEntity copy =
                    PdfUtils.copyEntityWithPath(newPath, entity);

            String r1 = kotlin.collections.i_2.k("MmlcZQ==", "x2dgshnR");
            String r2 = kotlin.collections.i_2.k("FFJ4TTVIFk1yXzNPfUxT", "h8R7jYE9");

            Context routeCtx = context;

            // The last argument is always null here, and action is passed through unchanged.
            companion.start(
                    action,
                    routeCtx,
                    r1,
                    r2,
                    copy,
                    null
            );

            FullAdHelper.INSTANCE.canShowFullAd(f.getActivity());
        }
    }
}
