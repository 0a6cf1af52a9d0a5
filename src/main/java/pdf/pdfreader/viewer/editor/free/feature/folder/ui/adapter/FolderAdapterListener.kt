package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import model.FolderItem

/** Told of each folder row as its holder binds it (the row's layout), e.g. to highlight it once. */
interface FolderAdapterListener {
    fun onBind(item: FolderItem, itemView: ConstraintLayout)
}
