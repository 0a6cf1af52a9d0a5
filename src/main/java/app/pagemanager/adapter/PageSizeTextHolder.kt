/*
 * Labels a page size row, using the localized custom string for PageSize.Custom and the size's
 * name otherwise, and marks the row selected when its name matches the delegate's selectedSize.
 */
package app.pagemanager.adapter

import app.base.BaseViewHolder
import app.binding.PageSizeTextBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize

class PageSizeTextHolder(val binding: PageSizeTextBinding, val delegate: PageSizeTextDelegate) :
    BaseViewHolder(binding) {

    override fun bindValue(position: Int, value: Any) {
        val item = value as PageSize
        if (item == PageSize.Custom) {
            binding.textView.text = context.getString(R.string.custom)
        } else {
            binding.textView.text = item.name
        }
        // Matching is by name, so any two sizes with equal names both show as selected.
        binding.textView.isSelected = item.name == delegate.selectedSize.name
    }
}
