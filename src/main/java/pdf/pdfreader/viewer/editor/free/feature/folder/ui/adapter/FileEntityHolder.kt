package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import android.text.format.Formatter
import databinding.CardPdfBinding
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import viewholder.BaseViewHolder

/** A file row of the folder page: its name and size, with [bindRow]'s clicks. */
class FileEntityHolder(
    val card: CardPdfBinding,
    val itemCallback: FileItemCallback<PdfPreviewEntity>,
    private val adapterListener: FolderAdapterListener
) : BaseViewHolder(card) {

    override fun bind(position: Int, item: Any) {
        val file = item as PdfPreviewEntity
        card.nameText.text = file.name
        card.infoText.text = Formatter.formatShortFileSize(itemView.context, file.size)
        bindRow(itemView, card.moreButton, position, file, itemCallback)
        adapterListener.onBind(file, card.root)
    }
}
