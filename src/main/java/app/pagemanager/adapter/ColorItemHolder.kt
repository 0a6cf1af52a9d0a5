/*
 * Shows one color choice in a swatch row. The NONE entry displays only its own icon, marked
 * selected when it equals the delegate's selectedColor, while a real color shows its swatch and
 * outline filled from the color's resource, plus a check mark when it is the chosen one.
 */
package app.pagemanager.adapter

import app.base.BaseViewHolder
import app.binding.ColorItemBinding
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor

class ColorItemHolder(val binding: ColorItemBinding, val factory: ColorItemDelegate) :
    BaseViewHolder(binding) {

    override fun bindValue(position: Int, value: Any) {
        val itemColor = value as PageRGBColor
        if (itemColor == PageRGBColor.NONE) {
            binding.colorView.visibility = android.view.View.GONE
            binding.outlineView.visibility = android.view.View.GONE
            binding.checkIcon.visibility = android.view.View.GONE
            binding.noneIcon.visibility = android.view.View.VISIBLE
            // The none entry shows selection through the icon's selected state rather than through
            // the check icon, which stays hidden for it.
            binding.noneIcon.isSelected = (factory.selectedColor as PageRGBColor?) == itemColor
        } else {
            binding.colorView.visibility = android.view.View.VISIBLE
            binding.outlineView.visibility = android.view.View.VISIBLE
            binding.checkIcon.visibility = if ((factory.selectedColor as PageRGBColor?) == itemColor) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }

            binding.noneIcon.visibility = android.view.View.GONE
            binding.colorView.setBackgroundResource(itemColor.color)
        }
    }
}
