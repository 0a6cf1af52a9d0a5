/*
 * Compares list entries for DiffUtil as ImageItem: the same item means equal id and value, the
 * same contents means equals; other types throw ClassCastException.
 */
package app.diffing

import androidx.recyclerview.widget.DiffUtil
import app.imageconfig.ImageItem

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ImageItem) == (newItem as ImageItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val first = oldItem as ImageItem
        val second = newItem as ImageItem
        return first.id == second.id && first.value == second.value
    }
}
