/*
 * Click callback for two row kinds, where each constructor fixes mode and the owner type that
 * invoke later casts to. Mode 0 toggles a LoadingViewHolder's text, and mode 1 hands a folder item
 * to a FolderFileViewHolder's selection.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import android.view.View
import app.binding.LoadingBinding
import model.FolderItem
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileViewHolder

class ViewClickCallback : (View) -> Unit {

    val mode: Int
    val owner: BaseViewHolder
    val item: Any
    val position: Int

    constructor(
        owner: LoadingViewHolder,
        item: ChatSession,
        position: Int,
    ) {
        mode = 0
        this.owner = owner
        this.item = item
        this.position = position
    }

    constructor(
        owner: FolderFileViewHolder,
        position: Int,
        folderItem: FolderItem,
    ) {
        mode = 1
        this.owner = owner
        this.position = position
        this.item = folderItem
    }

    override fun invoke(p1: View) {
        when (mode) {
            0 -> {
                owner as LoadingViewHolder
                // The icon is selected while the text is collapsed, so its state is the wanted
                // next state: true asks toggleExpand to expand and false asks it to collapse.
                val selected = (owner.binding as LoadingBinding).expandIcon.isSelected
                owner.toggleExpand(item as ChatSession, position, selected)
            }
            else -> {
                owner as FolderFileViewHolder
                owner.selection.onItemClick(position, item as FolderItem)
            }
        }

    }

}
