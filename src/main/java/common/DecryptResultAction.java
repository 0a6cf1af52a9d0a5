package common;

import android.text.TextUtils;

import java.util.List;

import app.callback.ReaderUtils;
import app.ordering.AppUtils;
import app.telnonix.PasswordPresenter;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;

/**
 * The decrypt prompt's answer for one file of a list (kind 8, the only kind its callers
 * ReaderOldSearchActivity.runWithAd and RecentFilesFragment.showPageListDialog start): the row of [target] takes the lock state and password of
 * its decrypted copy, then [arg] hears the list. Copied from kind 8 of app.callback.CallbackAdapter,
 * where R8 had merged it with media3 and Firebase callbacks; its PreviewMetaReader/EntityUpdater step
 * is AppUtils.updatePreviewTitle (the same (entity, locked, password, refresh date) update).
 */
public final class DecryptResultAction implements PasswordPresenter.ResultHandler {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DecryptResultAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onResult(List<DecryptContainer> list) {
        for (DecryptContainer dc : list) {
            PdfPreviewEntity preview = dc.getPdfPreviewEntity();
            String old = preview.getPath();
            PdfPreviewEntity entity = (PdfPreviewEntity) target;
            if (TextUtils.equals(old, entity.getPath())) {
                AppUtils.updatePreviewTitle(entity, preview.isOtherBoolOne(), ReaderUtils.toPdfItem(preview).getTitle(), false);
            }
        }
        ((PasswordPresenter.ResultHandler) arg).onResult(list);
    }
}
