package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.app.Activity;
import android.view.View;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * Posts the entity's reload to the recycler view, on the UI thread. It does this only
 * while the activity is alive and z() returns true.
 */
public final class RefreshViewRunnable implements Runnable {

    public final DocumentListFragment fragment;
    public final PdfPreviewEntity entity;

    public RefreshViewRunnable(DocumentListFragment fragment, PdfPreviewEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void run() {

        DocumentListFragment f = fragment;

        Activity act = f.getActivity();

        if (act != null) {
            if (WindowExtKt.isActiveAndAlive(act)) {

                if (f.z()) {

                    // recyclerView is read inside the UI-thread runnable, so a view that is null
                    // by then is skipped.
                    act.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            View vg = fragment.recyclerView;

                            if (vg != null) {

                                PdfPreviewEntity e = entity;

                                // this is the inner runnable, not RefreshViewRunnable.
                                // Kind 25 of app.dispatch3.TaskRunner, copied here to stand with its
                                // caller: reloads only when the fragment has a live host and z()
                                // holds.
                                vg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((fragment.getActivity() != null && WindowExtKt.isAlive(fragment.getActivity())) && fragment.z()) {
                                            fragment.reloadFile(e.getId(), null, true, false);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }
}
