/*
 * Handles two kinds of events from the history list; the constructor's mode picks the kind, and
 * the mode also fixes the argument order. Mode 0 receives an entity and a position and only
 * switches the activity into select mode. Any other mode receives a position and an entity. In
 * selection mode it toggles that entity in the adapter's selectedFiles; otherwise it logs two
 * events and opens the detail screen for the entity's id.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.content.Intent
import app.analytics.EventLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity

/**
 * 历史记录项操作处理器
 * 处理item的选中状态变化和点击跳转
 */
class HistoryItemActionHandler(
    private val activity: AIHistoryActivity,
    private val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (mode) {
            0 -> {
                // These casts throw ClassCastException if a caller passes other types; the values
                // are not used afterwards.
                arg1 as AIFileEntity
                arg2 as Int
                activity.enterSelectMode()
            }
            else -> {
                val position = arg1 as Int
                val file = arg2 as AIFileEntity

                if (activity.selectionMode) {
                    val adapter = activity.adapter
                    if (adapter != null) {
                        val selectedFiles = adapter.selectedFiles
                        // Toggling means a second tap on the same entity removes it again, so the
                        // set never holds duplicates.
                        if (selectedFiles.contains(file)) {
                            selectedFiles.remove(file)
                        } else {
                            selectedFiles.add(file)
                        }
                        // The callback receives the new selection count, and notifyItemChanged
                        // rebinds only the tapped row.
                        adapter.onSelectionChanged?.invoke(selectedFiles.size)
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""))
                    EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""))
                    // Only the entity's id is passed to the detail screen, as an intent extra.
                    val id = file.id
                    val intent = Intent(activity, AIHistoryDetailActivity::class.java)
                    intent.putExtra(i_2.k("", ""), id)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
