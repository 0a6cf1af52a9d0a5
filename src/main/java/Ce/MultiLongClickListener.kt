/*
 * Handles long presses for recycle bin rows (kind 0) and for cover grid cells (any other kind),
 * and returns whether the press was consumed. Like the click dispatcher, it casts owner and target
 * according to kind.
 */
package Ce

import app.ads2.IntentUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.folderlist.CoverAdapter

class MultiLongClickListener(private val owner: RecyclerView.Adapter<*>, private val target: RecyclerView.ViewHolder,  val kind: Int) : View.OnLongClickListener
{
    override fun onLongClick(view: View): Boolean
    {
        when(kind)
        {
            0->
            {
                val holder = target as RecycleBinAdapter.ItemViewHolder
                val adapter = owner

                val position = holder.bindingAdapterPosition
                var consumed = false
                if (position >= 0)
                {
                    with(adapter as RecycleBinAdapter)
                    {
                        if (position < items.size)
                        {
                            val wasSelecting: Boolean
                            // Outside mode 0, a long press adds the row to selected if no entry
                            // with the same id and name is there, and reports wasSelecting as
                            // false. In mode 0 nothing is added and true is reported.
                            if (mode != 0)
                            {
                                val item = items[position]
                                val g1 = selected
                                if (!containsItem(g1, item.id, item.name))
                                {
                                    g1.add(item)
                                }
                                wasSelecting = false
                            }
                            else
                            {
                                wasSelecting = true
                            }

                            // The position is read again before acting. Haptic feedback is given
                            // only when entering from mode 1.
                            if (holder.bindingAdapterPosition >= 0)
                            {
                                if (mode == 1)
                                {
                                    IntentUtils.performHapticClick(view)
                                }

                                // No notify call is made here, so redrawing the rows is left to
                                // whoever handles onSelectionChanged.
                                onSelectionChanged?.invoke(position, wasSelecting)

                                // Return true to indicate the long click was consumed
                                consumed = true
                            }
                        }
                    }
                }
                // False means a stale or out-of-range position left the press unhandled.
                return consumed
            }

            else->
            {
                val adapterPosition = (target as CoverAdapter.CoverViewHolder).adapterPosition
                return with(owner as CoverAdapter)
                {
                    // An out-of-range position returns false. An in-range one returns true even
                    // when fragmentListener is null and nothing is called.
                    adapterPosition.takeIf { it in checkedFlags.indices }?.let {
                        fragmentListener?.onCoverLongClick(it)
                        true
                    } ?: false
                }
            }
        }
    }
}
