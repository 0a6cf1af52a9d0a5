/*
 * Reacts to item state reports in the recycle bin search by updating RecycleBinSearchActivity's
 * lists, adapter, cache and on-screen feedback. Kind 0 handles a single-item action and any other
 * kind handles a batch recovery. Both branches do nothing once the activity is finishing or
 * destroyed. A succeeded state removes the item from itemList, the adapter and RecycleCache and
 * then refreshes the count. A ready state refreshes the row, and a cancelled state shows the empty
 * view when a non-empty search has no rows left. The batch branch also collects recovered data
 * and, on cancellation, picks an outcome from the state's counters.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.dialog.FaqDialog
import app.ads2.ToastHelper

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleCache
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/** Item state callbacks of the recycle bin search; [kind] selects the one that runs. */
class RecycleBinItemUpdateHandler(
    val kind: Int,
    val activity: RecycleBinSearchActivity,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * p1 is the item and p2 its RecycleState; both casts are unchecked.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // Single item state change.
        0 -> {
            val item = p1 as RecycleBinItem
            val state = p2 as RecycleState
            if (!activity.isFinishingOrDestroyed()) {
                if (state.succeeded) {
                    // The item is removed from itemList and from the adapter's own items list. An
                    // item the adapter no longer holds gives index -1, which skips the removal and
                    // the notify.
                    activity.itemList.remove(item)
                    val adapter = activity.adapter
                    val items = adapter.items
                    val index = items.indexOf(item)
                    if (index >= 0 && index < items.size) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }

                    // Update cache
                    RecycleCache.CacheOps.removeInfo(item)

                    // The count is read after the removal, so 5 rows report 4.
                    activity.updateItemCount(activity.adapter.items.size)
                }

                if (state.ready) {
                    if (activity.isActiveAndAlive()) {
                        // The empty view is shown only when no rows remain and the search box has
                        // text. Nothing here hides it again.
                        if (activity.adapter.items.size <= 0 && activity.binding.etSearch.text.toString().isNotEmpty()) {
                            activity.binding.emptyView.setVisibility(View.VISIBLE)
                        }
                        val adapter = activity.adapter
                        adapter.refreshItem(item)
                    }
                } else if (state.cancelled) {
                    // Unlike the ready branch, this path runs without the isActiveAndAlive check.
                    // It also dismisses the loading dialog if one is set.
                    if (activity.adapter.items.size <= 0 && activity.binding.etSearch.text.toString().isNotEmpty()) {
                        activity.binding.emptyView.setVisibility(View.VISIBLE)
                    }
                    activity.loadingDialog?.dismiss()
                }
            }
            Unit
        }
        // Batch operation state change.
        else -> {
            val operation = p1 as RecycleBinItem
            val state = p2 as RecycleState
            if (!activity.isFinishingOrDestroyed()) {
                // A running state also removes the row, so rows disappear while the batch
                // progresses. Only a succeeded state adds its data to recoveredList.
                if (state.succeeded || state.running) {
                    if (state.succeeded) {
                        val data = state.data
                        // Null data is not collected.
                        if (data != null) {
                            (activity.recoveredList as ArrayList<Any>).add(data)
                        }
                    }
                    activity.itemList.remove(operation)

                    val adapter = activity.adapter
                    val items = adapter.items
                    val index = items.indexOf(operation)
                    if (index >= 0 && index < items.size) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }

                    // Update cache
                    RecycleCache.CacheOps.removeInfo(operation)

                    activity.updateItemCount(activity.adapter.items.size)
                }

                if (state.ready) {
                    if (activity.isActiveAndAlive()) {
                        if (activity.adapter.items.size <= 0 && activity.binding.etSearch.text.toString().isNotEmpty()) {
                            activity.binding.emptyView.setVisibility(View.VISIBLE)
                        }
                        val adapter = activity.adapter
                        adapter.refreshItem(operation)
                    }
                } else if (state.cancelled) {
                    if (activity.adapter.items.size <= 0 && activity.binding.etSearch.text.toString().isNotEmpty()) {
                        activity.binding.emptyView.setVisibility(View.VISIBLE)
                    }
                    // The checks run in order: paused first, then all failed, then every processed
                    // item failed, then success. For example, total 3 with failed 3 counts as all
                    // failed. Total 5, done 2 and failed 2 gives the failure toast. Total 5, done
                    // 5 and failed 1 gives the recovered toast.
                    if (state.paused) {
                        activity.onRecoverPaused()
                    } else if (state.total == state.failed) {
                        // failedData is cleared on every outcome except the single-failure tip,
                        // which keeps the failed item's data.
                        activity.failedData = null

                        activity.onAllFailed()

                        val dialog = FaqDialog(activity)
                        // The dialog is stored on the activity before it is shown.
                        activity.faqDialog = dialog
                        dialog.show()
                    } else if (state.done == state.failed) {
                        // Exactly one failure shows the inline tip. Two or more show a toast
                        // instead.
                        if (state.failed == 1) {
                            activity.failedData = state.data
                            (activity.binding.failTip.container as ConstraintLayout).setVisibility(View.VISIBLE)
                            (activity.binding.failTip.message as AppCompatTextView).setText(R.string.problem_processing)
                        } else {
                            activity.failedData = null
                            ToastHelper.showToastAtOffset(activity, activity.getString(R.string.pdf_fail), true, null, activity.getToastOffset())
                        }
                    } else {
                        activity.failedData = null
                        ToastHelper.showToastAtOffset(activity, activity.getString(R.string.the_file_has_been_recovered), true, null, activity.getToastOffset())
                    }

                    // Runs for every cancelled outcome, including paused.
                    activity.handleAdUnlock()
                }
            }
            Unit
        }
    }
}
