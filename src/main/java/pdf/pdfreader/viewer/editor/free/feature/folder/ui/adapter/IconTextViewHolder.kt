package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import app.base.BaseViewHolder
import app.binding.FolderItemBinding
import settings.HomeToolsUnit

/**
 * Holder of an icon-and-title row (the home tools sheet's extra tools, built by
 * app.folderlist.FolderItemDelegate): shows the row's icon and title. [type] is the row kind the
 * delegate gives it.
 */
class IconTextViewHolder(val binding: FolderItemBinding, val type: Int) : BaseViewHolder(binding) {
    override fun bindValue(position: Int, value: Any) {
        val unit = value as HomeToolsUnit
        binding.iconView.setImageResource(unit.icon)
        binding.nameView.text = unit.title
    }
}
