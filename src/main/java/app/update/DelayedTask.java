/*
 * DelayedTask is a Runnable whose kind, fixed at construction, picks the action and the expected
 * type of target; a mismatched target fails with a ClassCastException. Kind 0 dismisses a
 * LoadingDialog that is still showing. Kind 1 reloads the cached preview list for a
 * ReaderEditSearchActivity, keeps only usable files, replaces allEntities and posts message 15 to
 * its handler. Kind 2 forwards a billing disconnect and logs anything it throws. Any other kind
 * deletes the preview activity's temp file.
 */
package app.update;

import android.text.TextUtils;

import com.android.billingclient.api.A_2;
import com.google.android.gms.internal.play_billing.zzc;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.i_2;

import app.ads2.AppConfig2;
import app.db2.FileTypeChecker;
import app.db2.PdfPreviewCache;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity;
import thumbnail.ThumbnailFiles;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object dialogLoading, int i) {
        this.kind = i;
        this.target = dialogLoading;
    }

    @Override
    public final void run() {
        switch (this.kind) {

        case 0: {
            LoadingDialog dialog = (LoadingDialog) this.target;
            if (dialog.isShowing()) dialog.dismiss();
        }
        break;

        case 1: {
            ReaderEditSearchActivity editSearchActivity = (ReaderEditSearchActivity) this.target;
            List<PdfPreviewEntity> entityList = PdfPreviewCache.getInstance(editSearchActivity).getPreviewList();
            ArrayList<PdfPreviewEntity> entities = null;
            if (entityList != null) {
                int sizeEntityList = entityList.size();
                entities = new ArrayList<>(sizeEntityList);
                if (sizeEntityList > 0) {
                    Iterator<PdfPreviewEntity> iterator = entityList.iterator();
                    while (iterator.hasNext()) {
                        PdfPreviewEntity entity = (PdfPreviewEntity) iterator.next();
                        File previewFile = new File(entity.getPath());
                        // Existence is checked first, so the name, length and type checks run only
                        // on files that exist; an entry failing any check is left out of the
                        // result.
                        if (!previewFile.exists() || TextUtils.isEmpty(previewFile.getName()) || previewFile.length() <= 0 || !FileTypeChecker.isValidFile(previewFile)) {
                            String e = "";
                            i_2.k(e, e);
                            i_2.k(e, e);
                            String tag = AppConfig2.decodedKey;
                        } else {
                            entities.add(entity);
                        }
                    }
                }
            }
            editSearchActivity.allEntities.clear();
            // A null cached list empties allEntities instead of leaving the old entries in place.
            ArrayList<PdfPreviewEntity> maybeEntities = entities == null ? new ArrayList<>() : entities;
            editSearchActivity.allEntities.addAll(maybeEntities);
            // The message is sent only after the list has been replaced, so its handler sees the
            // filtered entries.
            editSearchActivity.messageHandler.sendEmptyMessage(15);
        }
        break;

        case 2: {
            A_2 billingClientLifeCycle = (A_2) this.target;
            try {
                billingClientLifeCycle.b.F.onBillingServiceDisconnected();
            } catch (Throwable th) {
                zzc.zzp("BillingClient", "Exception calling onBillingServiceDisconnected.", th);
            }
        }
        break;

        default: {
            ReaderPreviewActivity previewActivity = (ReaderPreviewActivity) this.target;
            ThumbnailFiles.deleteFileOrDir(previewActivity.tempFile);
        }
        }
    }
}
