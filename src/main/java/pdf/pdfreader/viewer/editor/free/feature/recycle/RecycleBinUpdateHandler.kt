/*
 * Receives progress updates for a recycle-bin operation on one item and reflects them in the
 * activity. Succeeded or running steps are first recorded in processedItems, with non-null success
 * data also added to restoredItems. A ready state refreshes the item's row. A cancelled state
 * closes out the run: depending on the counts, it restores the selection, shows a FAQ dialog,
 * shows a password tip or a toast, or shows a failure toast. It then either dismisses the dialog
 * or leaves selection mode, depending on dismissDialog.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import app.analytics.EventLogger
import android.view.View
import app.ui.dialog.FaqDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.ads2.ToastHelper

class RecycleBinUpdateHandler(
    private val activity: RecycleBinListActivity,
    private val dismissDialog: Boolean,
) : (Any?, Any?) -> Unit {

    override fun invoke(
        item: Any?,
        state: Any?,
    ) {
        // These casts run before the finishing check and throw if the arguments have other types.
        item as RecycleBinItem
        state as RecycleState
        // Once the activity is finishing or destroyed, nothing is recorded or shown.
        if (activity.isFinishingOrDestroyed()) return

        val succeeded = state.succeeded
        if (succeeded || state.running) {
            if (succeeded) {
                val currentResult = state.data
                if (currentResult != null) {
                    activity.restoredItems.add(currentResult)
                }
            }
            activity.processedItems.add(item)
        }

        // Ready is checked before cancelled, so ready wins if both are set.
        if (state.ready) {
            if (activity.isActiveAndAlive()) {
                activity.clearSelection()
                activity.adapter.refreshItem(item)
            }
        } else if (state.cancelled) {
            activity.clearSelection()
            // A paused cancellation restores the earlier selection instead of reporting any
            // failures.
            if (state.paused) {
                activity.restoreSelected()
            } else {
                // This is checked before done == failed, so a run with total 3 and failed 3 shows
                // the FAQ dialog even when done is also 3.
                if (state.total == state.failed) {
                    activity.passwordItem = null
                    activity.updateToolbar()
                    val dialog = FaqDialog(activity)
                    activity.faqDialog = dialog
                    dialog.show()

                    EventLogger.logWithValue(
                        activity,
                        kotlin.collections.i_2.k("KmUOeTtsZQ==", "qJz0NcME"),
                        kotlin.collections.i_2.k("KmUOeTtsPV8GZSB0G3IgXzFsMV9UYSRsM2QQcytvdw==", "VOCJdvSk"),
                        kotlin.collections.i_2.k("MA==", "dp932OmN"),
                        false,
                    )
                } else if (state.done == state.failed) {
                    EventLogger.log(
                        activity,
                        kotlin.collections.i_2.k("JmVTeTZsZQ==", "2ZWgtWlF"),
                        kotlin.collections.i_2.k("B2UbeQFsH19FZRR0XXJTXzVsD18Ubz5lFHNZb3c=", "qzuxbz9c"),
                    )

                    // If exactly one item failed, its data is kept as passwordItem and the inline
                    // tip asks for a password. With two or more failures, for example done 2 and
                    // failed 2, a toast is shown instead.
                    if (state.failed == 1) {
                        activity.passwordItem = state.data
                        activity.binding.passwordTip.tipContainer.visibility = View.VISIBLE
                        activity.binding.passwordTip.tipText.setText(R.string.dialog_enter_password)
                    } else {
                        activity.passwordItem = null
                        ToastHelper.showToast(
                            activity,
                            activity.getString(R.string.password_invalid),
                            true,
                            null,
                            activity.getToastOffset(),
                        )
                    }
                } else if (state.failed > 0) {
                    // Reached when some items failed but failed equals neither total nor done, for
                    // example total 5, done 5 and failed 2.
                    activity.passwordItem = null
                    EventLogger.log(
                        activity,
                        kotlin.collections.i_2.k("JmVTeTZsZQ==", "l66wuTsm"),
                        kotlin.collections.i_2.k("JmVTeTZsCV8TZRZ0P3IQXzBsUl8GbwllMHMkb3c=", "xLgdoLYf"),
                    )

                    EventLogger.logWithValue(
                        activity,
                        kotlin.collections.i_2.k("JmVTeTZsZQ==", "Z16hfLte"),
                        kotlin.collections.i_2.k("KmUOeTtsPV8GZSB0G3IgXzFsMV9UYSRsUGQ9cxxvdw==", "5btSIk3H"),
                        kotlin.collections.i_2.k("MQ==", "fDjASynM"),
                        false,
                    )
                    ToastHelper.showToast(
                        activity,
                        activity.getString(R.string.failed_to_delete),
                        true,
                        null,
                        activity.getToastOffset(),
                    )
                }
            }

            // This runs for every cancelled state, including paused ones. A true flag only
            // dismisses the dialog, while false exits selection mode and clears the selection
            // again.
            if (dismissDialog) {
                activity.dialog?.dismiss()
            } else {
                activity.exitSelectionMode()
                activity.clearSelection()
            }
        }
    }
}
