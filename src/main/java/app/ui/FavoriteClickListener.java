/*
 * Toggles the favorite state of the file shown in a FileOptionsDialog. When the dialog has a host
 * and an entity, it logs the change and writes the new flag and time to the entity. It then syncs
 * the preview cache and the repository, posts a ReaderEvent on the default EventBus, and shows a
 * toast. The dialog's own isFavorite flag and icon flip on every click.
 */
package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.ads2.AnalyticsLogger;
import app.ads2.Logger2;
import app.ads2.ToastHelper;
import app.db2.PdfPreviewCache;
import event.ReaderEvent;
import org.greenrobot.eventbus.EventBus;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.office.ActivityHolder;
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;

public final class FavoriteClickListener
implements View.OnClickListener {

    public final FileOptionsDialog owner;

    public FavoriteClickListener(FileOptionsDialog fileOptionsDialog) {
        this.owner = fileOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        FileOptionsDialog fileOptionsDialog = this.owner;
        ActivityHolder holder = fileOptionsDialog.getHost();
        if (holder != null) {
            // n holds the state before the click: 1 if the file is currently a favorite, 0 if not.
            int n = fileOptionsDialog.isFavorite ? 1 : 0;
            OfficeReaderActivity officeReaderActivity = holder.activity;
            PdfPreviewEntity entity = fileOptionsDialog.getEntity();
            // This receives the old state and runs even when the entity is null.
            AnalyticsLogger.trackFavorite(officeReaderActivity, entity, n != 0);
            if (entity != null) {
                // n ^ 1 flips the flag, so 1 becomes 0 and 0 becomes 1.
                entity.setFavorite(n ^ 1);
                entity.setFavoriteDate(System.currentTimeMillis());
                // The cache is updated, then the stored record with no callback, and only then is
                // the event posted.
                PdfPreviewCache.getInstance(officeReaderActivity).syncPreviewState(entity);
                FileRepository.updatePreviewWithCallback(entity, null);
                ReaderEvent readerEvent = new ReaderEvent();
                readerEvent.favoriteChanged = true;
                readerEvent.entity = entity;
                EventBus.getDefault().post(readerEvent);
                Logger2.log("itemFavorite:" + entity.getFavorite());
                // The new value is read back. A value of 1 shows one string with a drawable and
                // false; any other value shows a different string with true and no drawable. Both
                // toasts use the status bar offset.
                if (entity.getFavorite() == 1) {
                    ToastHelper.showToastAtOffset(officeReaderActivity,
                            officeReaderActivity.getString(2131953138, officeReaderActivity.getString(2131953147)), false,
                            ContextCompat.getDrawable(officeReaderActivity, 2131231726), officeReaderActivity.getStatusBarOffset());
                } else {
                    ToastHelper.showToastAtOffset(officeReaderActivity,
                            officeReaderActivity.getString(2131953258, officeReaderActivity.getString(2131953147)), true, null,
                            officeReaderActivity.getStatusBarOffset());
                }
            }
        }
        // The dialog's flag flips regardless of the entity, so with no host or entity only the
        // icon changes and nothing is stored.
        boolean wasFavorite = fileOptionsDialog.isFavorite;
        fileOptionsDialog.isFavorite = !wasFavorite;
        if (!wasFavorite) {
            fileOptionsDialog.favoriteIcon.setImageResource(2131231873);
        } else {
            fileOptionsDialog.favoriteIcon.setImageResource(2131231872);
        }
    }
}
