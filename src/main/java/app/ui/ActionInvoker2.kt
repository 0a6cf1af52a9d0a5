/*
 * Runs one of eight single-argument callbacks, chosen by the integer kind fixed at construction,
 * and casts the stored target and payload to the types that branch expects. Kinds 1 to 3 take a
 * SQLiteConnection and return the id that a DAO insert adapter produces for the payload row. Kinds
 * 4 and 6 take a Long and kind 5 takes a PdfPreviewEntity, while kind 0 and the fallback branch
 * ignore the argument. A kind paired with the wrong target type fails at the cast, and any kind
 * above 6 or below 0 reaches the merge-list branch.
 */
package app.ui

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.actions.AIDataDao_Impl
import app.actions.ChatSession
import app.data.RemoteInfo
import app.data.TranslateDaoImpl
import app.db2.PdfPreviewDaoImpl
import app.folderlist.MergeListAdapter
import app.font.keys.MergeSelection
import androidx.sqlite.SQLiteConnection
import app.tools.ChatFragment
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

/** Several single-argument callbacks sharing one class; [kind] selects which one runs. */
class ActionInvoker2(val kind: Int, val target: Any?, val payload: Any?) : (Any?) -> Any? {
    /**
     * Returns the inserted id for kinds 1 to 3 and Unit for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val row = this.target as SwitchRow
                val view: View? = row.selectedView
                // When the row's selected view is already marked selected, nothing is refreshed
                // and the listener is not called.
                if (view != null && view.isSelected) {
                    return kotlin.Unit
                }
                row.updateSelection(false)
                // A null payload counts as checked, so refreshItems gets true and the listener
                // gets code 2. An unchecked switch gives false and code 3.
                val button: CompoundButton? = this.payload as SwitchCompat?
                row.refreshItems(row.currentItem, false, button?.isChecked() ?: true)
                row.onSwitchChanged?.invoke(if (button == null || button.isChecked()) 2 else 3, true)
                return kotlin.Unit
            }

            1 -> {
                // The argument is the connection the insert runs on, the payload is the row to
                // insert, and the adapter's returned id becomes this call's result.
                return (this.target as TranslateDaoImpl).cacheInsertAdapter.insertAndReturnId(p1 as SQLiteConnection, this.payload as RemoteInfo)
            }

            2 -> {
                // Same contract as kind 1, applied to a PdfPreviewEntity on the preview DAO.
                return (this.target as PdfPreviewDaoImpl).deleteAdapter.insertAndReturnId(p1 as SQLiteConnection, this.payload as PdfPreviewEntity)
            }

            3 -> {
                // Same contract as kind 1, applied to a ChatSession on the AI data DAO.
                return (this.target as AIDataDao_Impl).chatRecordWriter.insertAndReturnId(p1 as SQLiteConnection, this.payload as ChatSession)
            }

            4 -> {
                // The cast only requires the argument to be a Long and its value is unused. The
                // session comes from the payload and may be null.
                p1 as Long
                (this.target as AIChatActivity).refreshSession(this.payload as ChatSession?)
                return kotlin.Unit
            }

            5 -> {
                val entity = p1 as PdfPreviewEntity
                val compress = this.target as CompressPdfActivity
                compress.trackEvent(kotlin.collections.i_2.k("PGUBZSxl", "TMAM9J5n"))
                // The entrance value only picks which tag string is passed as the origin, and
                // every branch otherwise calls start with the same arguments. An unmatched or null
                // entrance takes the final branch.
                val mode = compress.entrance
                val host = this.payload as androidx.fragment.app.l?
                if (mode == kotlin.collections.i_2.k("NGkedBVvKmU=", "x0W69v4g")) {
                    val from = kotlin.collections.i_2.k("Em84cANlR3N7aRR0", "VeqUq4DP")
                    // A missing routeFrom is passed as an empty string.
                    val source = compress.routeFrom ?: ""
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                } else if (mode == kotlin.collections.i_2.k("KHIIdjFldw==", "teWgtFS4")) {
                    val from = kotlin.collections.i_2.k("GW8GcDZlOnNncgJ2W2V3", "CMzkDIHp")
                    val source = compress.routeFrom ?: ""
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                } else {
                    val from = kotlin.collections.i_2.k("DW81cBxlNnNnYQBl", "7mnXnEoP")
                    val source = compress.routeFrom ?: ""
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                }
                return kotlin.Unit
            }

            6 -> {
                val time = p1 as Long
                (this.target as ChatFragment).sessionCreatedTime = time
                val session = this.payload as ChatSession?
                if (session != null) {
                    session.createdTime = time
                }
                return kotlin.Unit
            }

            else -> {
                val adapterPosition = (this.target as MergeListAdapter.MergeViewHolder).adapterPosition
                val adapter = this.payload as MergeListAdapter
                val items: List<MergePdfData> = adapter.items
                // Any position outside 0 until items.size, such as -1, leaves index null so no
                // listener fires. With 3 items, positions 0 to 2 pass and 3 does not.
                var index: Int? = adapterPosition
                if (adapterPosition < 0 || adapterPosition >= items.size) {
                    index = null
                }
                if (index != null) {
                    // The flag is set before either listener call. onItemRemove receives
                    // items.size as read after onItemClick returns.
                    MergeSelection.orderChanged = true
                    val listener = adapter.listener
                    listener.onItemClick(index)
                    listener.onItemRemove(items.size)
                }
                return kotlin.Unit
            }
        }
    }
}
