package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.ToastHelper
import app.db2.PdfPreviewCache
import event.ReaderEvent
import org.greenrobot.eventbus.EventBus
import pdf.pdfreader.viewer.editor.free.R

/**
 * Clicks of the preview menu sheet, chosen by [kind]. 0 (its only caller's kind): the star item
 * adds the document to the favourites or takes it out, as the old search screen's favourite row
 * does: the stored row follows, the other lists hear of it (ReaderEvent.favoriteChanged), a toast
 * says which, and the sheet's star shows the new state.
 */
class StarClickListener(private val sheet: PreviewMenuSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) return
        val context = sheet.context
        val entity = sheet.previewEntity
        entity.favorite = if (sheet.isFavorite) 0 else 1
        entity.favoriteDate = System.currentTimeMillis()
        PdfPreviewCache.getInstance(context).syncPreviewState(entity)
        EventBus.getDefault().post(ReaderEvent().also {
            it.favoriteChanged = true
            it.entity = entity
        })
        if (entity.favorite == 1) {
            ToastHelper.showToastWithDrawable(
                context,
                context.getString(R.string.is_added_to, context.getString(R.string.folder_name_favorites)),
                ContextCompat.getDrawable(context, R.drawable.ic_toast_favorite)
            )
        } else {
            ToastHelper.showToastAtOffset(
                context,
                context.getString(R.string.is_removed_from, context.getString(R.string.folder_name_favorites)),
                true, null, -1
            )
        }
        sheet.isFavorite = entity.favorite == 1
        sheet.favoriteIcon?.setImageResource(if (sheet.isFavorite) R.drawable.ic_file_favorite else R.drawable.ic_file_unlike)
    }
}
