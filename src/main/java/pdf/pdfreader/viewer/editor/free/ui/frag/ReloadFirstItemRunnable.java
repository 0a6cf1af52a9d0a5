package pdf.pdfreader.viewer.editor.free.ui.frag;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

/**
 * When the owning fragment's context is still alive, opens the first entity of the given list
 * through the fragment's router, with the flags true and true. An empty list, or a context that is
 * no longer alive, does nothing.
 */
public final class ReloadFirstItemRunnable implements Runnable {

    public final RecentLoadCallback parent;
    public final ArrayList entities;

    public ReloadFirstItemRunnable(RecentLoadCallback parent, ArrayList entities) {
        this.parent = parent;
        this.entities = entities;
    }

    @Override
    public final void run() {

        RecentLoadCallback p = parent;

        if (ContextExtensions.isAlive(p.owner.fragment.context)) {

            ArrayList list = entities;

            if (!list.isEmpty()) {

                Object obj = list.get(0);

                // The first element must be a PdfPreviewEntity; any other type throws
                // ClassCastException.
                PdfPreviewEntity entity = (PdfPreviewEntity) obj;

                p.owner.fragment.router.openEntity(
                        entity.getId(),
                        null,
                        true,
                        true
                );
            }
        }
    }
}
