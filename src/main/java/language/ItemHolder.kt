/*
 * Row holder keeping an item layout binding; its root is the row.
 */
package language

import androidx.recyclerview.widget.RecyclerView
import itembinding.ItemLayoutBinding

class ItemHolder(val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
