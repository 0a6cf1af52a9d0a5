/*
 * Routes a click to one of several screens, chosen by the kind number fixed at construction. Each
 * branch casts target and owner to the types it expects, so a mismatched pairing fails with a
 * ClassCastException only when the view is clicked. The listener keeps no state of its own and
 * reads and writes the owning adapter's fields directly. Kind 0 serves recycle bin rows, 1 closes
 * an image-adjust tip, 2 reports a chosen voice, 3 and 4 serve debug screens, 5 a preview list,
 * and every kind not listed a cover grid.
 */
package Ce

import emptystate.EmptyStateBottomViewBinding
import app.ads2.AppConfig2
import app.ads2.AppPrefs
import app.ads2.ToastHelper
import android.content.Context
import android.view.View
import android.widget.Toast
import app.binding.SettingsDialogBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.TTSVoiceAdapter
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugSettingsFragment2
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugFragment
import app.folderlist.CoverAdapter
import app.folderlist.MergeListAdapter
import app.folderlist.PdfPreviewAdapter

/**
 * Target and owner have no fixed type; their meaning depends entirely on kind.
 */
class MultiClickListener(
    private val kind: Int,
    private val target: Any,
    private val owner: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as RecycleBinAdapter.ItemViewHolder
                // bindingAdapterPosition is -1 when the holder is no longer bound, so both this
                // check and the size check below drop clicks on rows that are being removed.
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    val c1 = owner as RecycleBinAdapter
                    val d1 = c1.items
                    if (position < d1.size) {
                        val item = d1[position]
                        // Mode 1 hands the row to onItemAction, and mode 0 toggles its selection.
                        // Any other mode ignores the click.
                        when (c1.mode) {
                            1 -> {
                                c1.onItemAction?.invoke(position, item)
                            }
                            0 -> {
                                val g1 = c1.selected
                                // Membership is matched on id and name together, not on object
                                // identity. For example, with selected holding an item with id 4
                                // and name "a", tapping any row with id 4 and name "a" removes the
                                // last such entry.
                                if (c1.containsItem(g1, item.id, item.name)) {
                                    val indexToRemove = g1.indexOfLast { it.id == item.id && it.name == item.name }

                                    if (indexToRemove != -1 && indexToRemove < g1.size) {
                                        g1.removeAt(indexToRemove)
                                    }
                                } else {
                                    g1.add(item)
                                }
                                // The row is redrawn before the new selection size is reported.
                                // For example, tapping an unselected row while two are selected
                                // reports 3.
                                c1.notifyItemChanged(position)
                                c1.onCountChanged?.invoke(g1.size)
                            }
                        }
                    }
                }
            }
            1 -> {
                val companion = ImageAdjustActivity.Companion
                val delegate = target as ImageAdjustActivity
                delegate.dismissTip()
                val binding = owner as EmptyStateBottomViewBinding
                binding.root.visibility = View.GONE
            }

            2 -> {
                val item = owner as TTSVoiceInfo
                (target as TTSVoiceAdapter).onVoiceSelected(item.name)
            }

            3 -> {
                val fragment = target as DebugSettingsFragment2
                val context = owner as Context

                try {
                    // A null binding or text that is empty or not a whole number throws inside the
                    // try. In that case nothing is saved and no toast is shown.
                    val intValue = (fragment.binding!! as SettingsDialogBinding).passwordInput.text.toString().toInt()
                    val editor = AppPrefs.preferences.edit()
                    editor.putInt(i_2.k("", ""), intValue)
                    // apply commits the edit in memory at once and writes it to disk in the
                    // background.
                    editor.apply()

                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (t: Exception) {
                }
            }

            4 -> {
                val stringValue = (owner as DebugFragment).requireContext().getString(2131953886)
                // The text is resolved through the fragment's context, but the toast is shown with
                // the context passed in as target.
                ToastHelper.showToastAtOffset(target as Context, stringValue, false, null, -1)
            }

            5 -> {
                val adp = owner as PdfPreviewAdapter
                val index = (target as PdfPreviewAdapter.ItemViewHolder).adapterPosition
                // takeIf turns -1 or any index past the end into null, which skips the whole
                // block.
                val safeIndex = index.takeIf { it in adp.items.indices }
                safeIndex?.let { position ->
                    if (!adp.multiSelect && adp.filter(adp.items[position])) {
                        val selectedEntity = adp.items[position]
                        val selectedId = selectedEntity.id
                        val previouslySelected = adp.selectedId

                        adp.selectedId = selectedId

                        // Only the rows holding the old or new selected id are rebound, with a
                        // payload. Moving from id 7 to id 9 therefore refreshes just those two
                        // rows.
                        adp.items.forEachIndexed { index, entity ->
                            if (entity.id == previouslySelected || entity.id == selectedId) {
                                adp.notifyItemChanged(index, i_2.k("", ""))
                            }
                        }
                    }

                    adp.onItemAction.invoke(position, adp.items[position])
                }
            }

            6 -> {
                val tag = (target as MergeListAdapter).tag
                (owner as PdfPreviewEntity).name
                val config = AppConfig2.value
            }

            else -> {
                val position = (target as CoverAdapter.CoverViewHolder).adapterPosition
                val adapter = owner as CoverAdapter
                // The position is bounded by checkedFlags, while the toggle below acts on
                // selectedFlags.
                val index = position.takeIf { it >= 0 && it < adapter.checkedFlags.size }
                index?.let { pos ->
                    if (adapter.selectedFlags.contains(pos)) {
                        adapter.selectedFlags.remove(pos)
                    } else {
                        adapter.selectedFlags.add(pos)
                    }

                    val fragment = adapter.fragmentListener
                    fragment?.coverAdapter?.selectedFlags?.let {
                        // The delete button is enabled only while at least one cover is selected.
                        // The same size is then passed on as the selected count.
                        fragment.deleteButton.isEnabled = it.size > 0
                        fragment.updateSelectedCount(3, it.size)
                    }

                    // A non-null payload makes RecyclerView rebind the row through the payload
                    // path rather than a full rebind.
                    adapter.notifyItemChanged(pos, Any())
                }
            }
        }
    }
}
