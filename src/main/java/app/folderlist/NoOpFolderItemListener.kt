package app.folderlist

import androidx.constraintlayout.widget.ConstraintLayout
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderAdapterListener

class NoOpFolderItemListener : FolderAdapterListener {
    override fun onBind(item: FolderItem, itemView: ConstraintLayout) {
    }
}
