/*
 * Writes the size name into the row and shows the check icon only for the size whose name equals
 * the delegate's selectedSize, hiding it on every other row so a recycled view does not keep a
 * stale mark.
 */
package app.pagemanager.adapter

import app.base.BaseViewHolder
import app.binding.SizeItemBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize

class SizeItemHolder(val binding: SizeItemBinding, val delegate: SizeItemDelegate) :
    BaseViewHolder(binding) {

    override fun bindValue(position: Int, value: Any) {
        val item = value as PageSize
        binding.sizeText.text = item.name
        i_2.k("MXQIbQhhP2UnaSllPXYWZTllNXRXZA==", "3uGZ5ZmR")
        binding.checkIcon.visibility = if (item.name == delegate.selectedSize.name) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }
}
