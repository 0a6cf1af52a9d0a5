/*
 * Binds one String entry into an ItemLanguageBinding row, showing it as the title and wiring the
 * row's check view to a PositionClickListener that carries the position and the owning
 * TranslateViewBinder.
 */
package app.folderlist

import app.binding.ItemLanguageBinding
import binder.BaseViewHolder
import pdf.pdfreader.viewer.editor.free.feature.font.ui.adapter.PositionClickListener

class FontHolder(
    private val binding: ItemLanguageBinding,
    private val factory: TranslateViewBinder
) : BaseViewHolder(binding) {

    override fun bind(position: Int, item: Any) {
        val listItem = item as String
        binding.title.text = listItem
        binding.check.setOnClickListener(
            PositionClickListener(
                position,
                factory
            )
        )
    }

}
