package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardBinding
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import viewholder.BaseViewHolder
import app.folderlist.FileItemCallback as ListItemCallback

/**
 * A folder row: its name and what it holds. On the folder page its clicks come from [bindRow]
 * ([itemCallback]); in the home file list from [bindListRow] ([listCallback]).
 */
class FolderEntityHolder private constructor(
    val card: CardBinding,
    private val pageCallback: FileItemCallback<FolderEntity>?,
    private val listCallback: ListItemCallback?,
    private val adapterListener: FolderAdapterListener
) : BaseViewHolder(card) {

    constructor(card: CardBinding, itemCallback: FileItemCallback<FolderEntity>, adapterListener: FolderAdapterListener) :
        this(card, itemCallback, null, adapterListener)

    constructor(card: CardBinding, itemCallback: ListItemCallback, adapterListener: FolderAdapterListener) :
        this(card, null, itemCallback, adapterListener)

    val itemCallback: FileItemCallback<FolderEntity> get() = pageCallback!!

    override fun bind(position: Int, item: Any) {
        val folder = item as FolderEntity
        card.titleTextView.text = folder.folderName
        card.subtitleTextView.text = "${folder.childFolderSize} / ${folder.childFileSize}"
        if (pageCallback != null) bindRow(itemView, card.textImageView, position, folder, pageCallback)
        if (listCallback != null) bindListRow(itemView, card.textImageView, position, folder, listCallback)
        adapterListener.onBind(folder, card.rootView)
    }
}
