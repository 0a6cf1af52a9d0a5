package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardBinding
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import viewholder.BaseViewHolder

/** A folder row of the folder page: its name and what it holds, with [bindRow]'s clicks. */
class FolderEntityHolder(
    val card: CardBinding,
    val itemCallback: FileItemCallback<FolderEntity>,
    private val adapterListener: FolderAdapterListener
) : BaseViewHolder(card) {

    override fun bind(position: Int, item: Any) {
        val folder = item as FolderEntity
        card.titleTextView.text = folder.folderName
        card.subtitleTextView.text = "${folder.childFolderSize} / ${folder.childFileSize}"
        bindRow(itemView, card.textImageView, position, folder, itemCallback)
        adapterListener.onBind(folder, card.rootView)
    }
}
