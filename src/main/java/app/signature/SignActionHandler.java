/*
 * A two-argument callback whose branch is chosen by kind. Kind 0 deletes a saved signature shown
 * in a SignCreateView, and every other kind passes the integer and a HomeToolsUnit to
 * FolderDialog.onItemSelected. For a deletion, a set back handler can take the event first.
 * Otherwise the app executor starts a task that removes the item from the adapter on the
 * background executor, then deletes the database rows and the file for that path.
 */
package app.signature;

import kotlin.jvm.functions.Function2;

import app.ads2.AppUtils;

import android.view.KeyEvent;

import java.io.File;

import app.preview.listeners.PreviewBackHandler;

import signdb.SignDbManager;

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialog;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDataBase;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

import settings.HomeToolsUnit;

public final class SignActionHandler implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Cast to SignCreateView for kind 0 and to FolderDialog for every other kind.
     */
    public final KeyEvent.Callback callback;

    public SignActionHandler(final KeyEvent.Callback callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The first argument is used only by the FolderDialog branch; kind 0 ignores it.
        final Integer n = (Integer)o;
        switch (kind) {
            default: {
                return FolderDialog.onItemSelected((FolderDialog)this.callback, n, (HomeToolsUnit)o2);
            }
            case 0: {
                final SignPathActionInfo signPathActionInfo = (SignPathActionInfo)o2;
                final SignCreateView signCreateView = (SignCreateView)this.callback;
                final SignCreateView.BackCallback backCallback = signCreateView.backCallback;
                if (backCallback != null) {
                    // If the back handler reports that it handled the back action, nothing is
                    // deleted and null is returned.
                    if (((PreviewBackHandler) backCallback).handleBack()) {
                        return null;
                    }
                }
                AppUtils.getExecutor().execute(() -> {
                    // A null record makes the queued task do nothing.
                    if (signPathActionInfo != null) {
                        AppExecutors.getInstance().background.execute(() -> {
                            // The whole list is redrawn, because the position of the removed item is
                            // not tracked.
                            signCreateView.getPathAdapter().getItems().remove(signPathActionInfo);
                            signCreateView.getPathAdapter().notifyDataSetChanged();
                            // When the last item is gone, ViewRunnable kind 0 hides the content
                            // group and shows the loading layout.
                            if (signCreateView.getPathAdapter().getItems().isEmpty()) {
                                new ViewRunnable(signCreateView, 0).run();
                            }
                        });
                        // The rows are deleted by the record's file path, and then the file itself
                        // is removed if it exists; these steps run apart from the list update.
                        SignDbManager holder = SignDbManager.getInstance();
                        ((SignPathDataBase) holder.database).signPathDao().deleteByPath(signPathActionInfo.getFilePath());
                        File file = new File(signPathActionInfo.getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
                // Returns null whether or not the deletion was queued.
                return null;
            }
        }
    }
}
