/*
 * Shows recycle bin entries from items and keeps a separate selected list whose entries are
 * matched by id and name. mode decides what input does: in mode 1 a tap opens the item's actions
 * and a long press starts selection, and in mode 0 taps toggle membership. Each bind fills the
 * title, the remaining days before expiry, an icon, and either counts or a file size. It then
 * draws the check state from mode and selected. The holder wires its own listeners, which report
 * through onItemAction, onCountChanged and onSelectionChanged.
 */
package Ce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.assetpacks.l0_2
import app.binding.FooterPanelBinding
import app.ads2.IntentUtils
import java.util.concurrent.TimeUnit
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialogCallback
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSelectionHandler
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix

class RecycleBinAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * getItemCount, binding and both handlers all index into this list. By RecyclerView's rules,
     * any change to it must be followed by a matching notify call.
     */
    val items = ArrayList<RecycleBinItem>()
    // 1: a click opens the item's actions, 0: a click toggles its selection
    var mode = 1
    /**
     * Holds item references added by taps and long presses. It is compared with items only by id
     * and name, never by index.
     */
    val selected = ArrayList<RecycleBinItem>()
    /**
     * Called from a long press with the row position and whether mode was already 0.
     */
    var onSelectionChanged: ((Any?, Any?) -> Any)? = null
    /**
     * Given the selection size after every mode 0 tap.
     */
    var onCountChanged: RecycleBinSelectionHandler? = null
    /**
     * Given the position and item for a mode 1 tap.
     */
    var onItemAction: FolderDialogCallback? = null

    /**
     * A linear scan, called once per bound row in mode 0. Two null names count as equal.
     */
    fun containsItem(list: ArrayList<RecycleBinItem>, id: Long, name: String?): Boolean {
        for (item in list) {
            if (item.id == id && item.name == name) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
      return items.size
    }

    fun refreshItem(item: RecycleBinItem?) {

        item ?: return
        // indexOf uses RecycleBinItem's equals, so only the first equal entry is refreshed. An
        // item not in the list is ignored.
        val idx = items.indexOf(item)
        if (idx >= 0 && idx < items.size) {
            notifyItemChanged(idx)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val holder = holder as ItemViewHolder
        val cd = items[position]
        with(this)
        {
            val binding = holder.binding
            if (position < items.size && position >= 0)
            {
                binding.titleText.setTextWithSuffix(cd.title, cd.path)

                // Remaining days are (date - now) truncated to whole days and floored at 0. For
                // example, 2.7 days ahead gives 2 and the plural string, 1.9 gives 1 and the
                // singular, and a past date gives 0 and the singular.
                val expiredText = TimeUnit.MILLISECONDS.toDays(cd.date - System.currentTimeMillis()).toInt().coerceAtLeast(0).let {
                    if (it > 1) binding.infoText.context.getString(R.string.expired_days, it.toString())
                    else binding.infoText.context.getString(R.string.expired_day, it.toString())
                }

                val type = cd.mime
                // Mime 1 rows show a cloud icon with a total count and an optional badge in place
                // of a file size.
                if (type == 1)
                {
                    // The online icon appears when the two counts sum above zero. With totalCount
                    // 0 and badgeCount 0 the gray icon is used.
                    if (cd.totalCount + cd.badgeCount > 0)
                    {
                        binding.iconImage.setImageResource(R.drawable.shape_shortcut_item_cloud_online)
                    }
                    else
                    {
                        binding.iconImage.setImageResource(R.drawable.ic_cloud_gray_24dp)
                    }

                    binding.infoText.text = expiredText

                    if (cd.badgeCount > 0)
                    {
                        binding.badgeText.visibility = View.VISIBLE
                        binding.badgeText.text = cd.badgeCount.toString()
                    }
                    else
                    {
                        binding.badgeText.visibility = View.GONE
                    }

                    binding.countText.visibility = View.VISIBLE
                    binding.countText.text = cd.totalCount.toString()
                }
                else
                {
                    val path = cd.path
                    val locked = cd.isLocked
                    val docType = cd.type
                    // Other rows choose their icon from path, lock state and type. Their info text
                    // is the expiry text followed directly by the formatted size.
                    l0_2.showFileTypeIcon(binding.iconImage, path, locked, docType)
                    binding.infoText.text = expiredText + "" + PdfFileHelper.formatFileSize(
                        binding.infoText.context, cd.size
                    )
                    // Both views are hidden explicitly because a reused holder may still show them
                    // from a mime 1 row.
                    binding.badgeText.visibility = View.GONE
                    binding.countText.visibility = View.GONE
                }

                val vm = mode
                val selectedMask = binding.selectedMask
                val frontImageView = binding.checkImage

                // Visibility and images are set on both branches for the same reason: holders are
                // reused across rows and modes.
                if (vm == 0)
                {
                    binding.innerLayout.setBackgroundResource(2131232691)
                    frontImageView.visibility = View.VISIBLE

                    val selectedItems = selected
                    // The size check skips the scan when nothing is selected.
                    if (selectedItems.size > 0 && containsItem(selectedItems, cd.id, cd.name))
                    {
                        selectedMask.visibility = View.VISIBLE
                        frontImageView.setImageResource(R.drawable.ic_round_check_blue_24dp)
                    }
                    else
                    {
                        selectedMask.visibility = View.GONE
                        frontImageView.setImageResource(R.drawable.ic_key_uncheck)
                    }
                }
                else
                {
                    binding.innerLayout.setBackgroundResource(R.drawable.card_recycle_item)
                    selectedMask.visibility = View.GONE
                    frontImageView.visibility = View.GONE
                }
            }
            else
            {
                binding.innerLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val binding =
            FooterPanelBinding.inflate(LayoutInflater.from(parent.context), parent)

        return ItemViewHolder(binding)
    }

    /**
     * The listeners are attached once here and read bindingAdapterPosition when the event fires,
     * so they act on the row's current position after moves.
     */
    inner class ItemViewHolder(val binding: FooterPanelBinding) : RecyclerView.ViewHolder(binding.innerLayout) {

        init {
            binding.innerLayout.setOnClickListener { onRowClick() }
            binding.innerLayout.setOnLongClickListener { view ->
                // The package's first-commit long-click dispatcher, kind 0, copied; that file
                // stays out of the build.
                val holder = this
                val adapter = this@RecycleBinAdapter

                val position = holder.bindingAdapterPosition
                var consumed = false
                if (position >= 0)
                {
                    with(adapter)
                    {
                        if (position < items.size)
                        {
                            val wasSelecting: Boolean
                            // Outside mode 0 the row is added to selected without any notify call.
                            // In mode 0 the list is left as it is.
                            if (mode != 0)
                            {
                                val item = items[position]
                                val selectedItems = selected
                                if (!containsItem(selectedItems, item.id, item.name))
                                {
                                    selectedItems.add(item)
                                }
                                wasSelecting = false
                            }
                            else
                            {
                                wasSelecting = true
                            }

                            // The position is checked again before reporting. Haptic feedback
                            // fires only when the press comes from mode 1.
                            if (holder.bindingAdapterPosition >= 0)
                            {
                                if (mode == 1)
                                {
                                    IntentUtils.performHapticClick(view)
                                }

                                onSelectionChanged?.invoke(position, wasSelecting)

                                // Return true to indicate the long click was consumed
                                consumed = true
                            }
                        }
                    }
                }
                // The lambda returns this value. False reports the long press as not handled.
                consumed
            }

        }

        /**
         * A tap runs the item's action in mode 1; in mode 0 it picks or unpicks the item and
         * reports the count (the package's first-commit click dispatcher, kind 0, copied; that
         * file stays out of the build).
         */
        private fun onRowClick() {
            val holder = this
            val position = holder.bindingAdapterPosition
            if (position >= 0) {
                val c1 = this@RecycleBinAdapter
                val d1 = c1.items
                if (position < d1.size) {
                    val item = d1[position]
                    when (c1.mode) {
                        1 -> {
                            c1.onItemAction?.invoke(position, item)
                        }
                        0 -> {
                            val selectedItems = c1.selected
                            // Tapping a selected row removes its last id-and-name match, and
                            // tapping an unselected row appends it. With rows A and B selected,
                            // tapping A leaves only B and reports 1.
                            if (c1.containsItem(selectedItems, item.id, item.name)) {
                                val indexToRemove = selectedItems.indexOfLast { it.id == item.id && it.name == item.name }

                                if (indexToRemove != -1 && indexToRemove < selectedItems.size) {
                                    selectedItems.removeAt(indexToRemove)
                                }
                            } else {
                                selectedItems.add(item)
                            }
                            // Only the tapped row is redrawn, and the new size is reported after
                            // it.
                            c1.notifyItemChanged(position)
                            c1.onCountChanged?.invoke(selectedItems.size)
                        }
                    }
                }
            }
        }
    }


}
