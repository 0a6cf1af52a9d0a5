/*
 * Handles View clicks in one of two ways chosen by mode. Mode 0 casts target to
 * DebugSettingsFragment and owner to Context, then saves the float typed into the form's first
 * edit text under a preference key. Any other mode casts target to an
 * ImageChooseAdapter.ImageHolder and owner to its ImageChooseAdapter, and selects, deselects or
 * refuses the clicked image. Selection lives in AppStateHolder, and each change is followed by an
 * adapter notify that carries getPaths() as payload.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.adapters.ImageChooseAdapter
import android.content.Context
import android.view.View
import android.widget.Toast
import app.binding.SettingsFormBinding
import app.ads2.AppPrefs
import app.ads2.ToastHelper
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.ImageChooseWorkFlow
import state.AppStateHolder
import kotlin.collections.i_2

/**
 * target and owner are typed Any and cast inside onClick, so objects that do not match mode throw
 * ClassCastException only when the view is clicked.
 */
class DebugClickListener(
    private val mode: Int,
    private val target: Any,
    private val owner: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = target as DebugSettingsFragment
                val context = owner as Context
                try {
                    // Everything that can fail here lands in the catch: a null binding, a binding
                    // of another type, or text that toFloat cannot parse, such as an empty field.
                    val nb = fragment.binding!! as SettingsFormBinding
                    val value = nb.editText1.text.toString().toFloat()
                    AppPrefs.prefs.edit().putFloat(
                        i_2.k("LGVadQFfCGR7bwZkd3hGaSNlDFQZbWU=", "hXH8fiJI"),
                        value).apply()
                    Toast.makeText(context, i_2.k("vL_D5sy5vojk5dmf", "u5DY03eh"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // On failure the key is reset to 30f and no toast is shown, so typing "abc"
                    // stores 30.
                    AppPrefs.prefs.edit().putFloat(
                        i_2.k("LGVadQFfCGR7bwZkd3hGaSNlDFQZbWU=", "hXH8fiJI"),
                        30f
                    ).apply()
                }
            }
            else -> {
                val holder = target as ImageChooseAdapter.ImageHolder
                val adapter = owner as ImageChooseAdapter
                val pos = holder.getAdapterPosition()
                // A stale holder position, such as -1 or one past the end of the list, makes
                // getOrNull return null, and the click is ignored.
                val item = adapter.items.getOrNull(pos) ?: return
                val context = view.context

                if (item.selected) {
                    // Deselect
                    AppStateHolder.removeSelected(item)
                    // A null selectedItems value compares unequal to 0, so it takes the full-range
                    // refresh.
                    if (AppStateHolder.selectedItems.value?.size == 0) {
                        adapter.notifyItemChanged(pos, adapter.getPaths())
                    } else {
                        adapter.notifyItemRangeChanged(0, adapter.items.size, adapter.getPaths())
                    }
                } else if (item.isLocked) {
                    // Locked items show a toast and return before any selection state or row
                    // changes.
                    ToastHelper.showToastWithIconRes(
                        context,
                        context.resources.getString(R.string.htr_cloud_toast),
                        true,
                        R.drawable.ic_disable_ai_toast
                    )
                    return
                } else {
                    val wf = adapter.workFlow
                    if (wf == ImageChooseWorkFlow.SingleChoose) {
                        // Copies the current selection so the notify loop walks a snapshot.
                        val oldList = ArrayList<ImageItem>()
                        val old = AppStateHolder.selectedItems.value
                        if (old != null) {
                            oldList.addAll(old)
                        }

                        for (it in oldList) {
                            val i = adapter.items.indexOf(it)
                            // indexOf gives -1 for an item no longer in the adapter list, and such
                            // items are skipped.
                            if (i >= 0) adapter.notifyItemChanged(i, adapter.getPaths())
                        }

                        val liveData = AppStateHolder.selectedItemsLiveData
                        val items = liveData.value
                        if (items != null) {
                            for (`object` in items) {
                                `object`.setChecked(false)
                            }
                        }
                        val newList = AppStateHolder.createList()
                        // Clearing makes the new selection hold exactly this one item, whatever
                        // createList returns.
                        newList.clear()
                        item.selected = true
                        item.setStatus(1)
                        newList.add(item)
                        liveData.j(newList)
                        adapter.notifyItemChanged(pos, adapter.getPaths())
                    } else {
                        // Only these three workflows check a limit; other multi-select workflows
                        // toggle with no limit check.
                        if (wf == ImageChooseWorkFlow.OCR ||
                            wf == ImageChooseWorkFlow.PageManger ||
                            wf == ImageChooseWorkFlow.ID_CARD
                        ) {
                            val limit = adapter.selectedIndex
                            // In these workflows, once a positive selectedIndex of images is chosen,
                            // canSelectMore fails, which hands the click to pickerListener and skips the
                            // toggle. A null listener makes the click a no-op.
                            if (limit > 0 && !AppStateHolder.canSelectMore(limit)) {
                                val pl = adapter.pickerListener
                                if (null != pl) pl.invoke()
                                return
                            }
                        }
                        // Toggle selection
                        AppStateHolder.toggleItem(item)
                        // This branch only sees an unselected, unlocked item.
                        adapter.notifyItemChanged(pos, adapter.getPaths())
                    }
                }
            }
        }
    }
}
