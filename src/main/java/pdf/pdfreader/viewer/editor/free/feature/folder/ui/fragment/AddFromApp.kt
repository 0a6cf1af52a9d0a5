/*
 * Moves the selected items into the directory in the view model's path state and reports the
 * outcome with a toast. The result from MovePlanner.move decides what happens next: its cancel and
 * finished flags can trigger an early return, and its success and fail counts pick the toast.
 * FolderCache is cleared after a reported outcome or after any exception. The finally block hides
 * loading on every exit, early returns included.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import app.ads2.AppUtils
import app.ads2.ToastHelper
import app.ui.ViewActionHandler3
import folder.FolderCache
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.MovePlanner
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FolderNewFragment.addFromApp(selectedItems: List<FolderItem>, dataKey: String): Unit =
    with(this@addFromApp) {
        try {
            val ctx = context ?: run {
                return
            }
            val result = MovePlanner.move(
                sources = selectedItems,
                targetDirPath = viewModel.pathState.value,
                context = ctx,
                callback = ViewActionHandler3(5, this, dataKey)
            )
            // A cancelled move returns without clearing FolderCache or showing a toast.
            when {
                result.isCancel -> {
                    return
                }

                result.isFinished -> {}
                else -> if (result.successCount == 0 && result.failCount == 0) {
                    return
                }
            }
            when {
                // Any success takes precedence: 3 moved and 1 failed shows the partial toast,
                // while 0 moved and 2 failed shows the no-files toast.
                result.successCount > 0 -> {
                    AppUtils.logSimple(
                        kotlin.collections.i_2.k(
                            "Pm8BZD1yB2EQZAxkG25l",
                            "FujBwyJa"
                        )
                    )
                    if (result.failCount == 0) {
                        ToastHelper.showToastAtOffset(ctx, getString(R.string.txt_moved), true, null, -1)
                    } else {
                        ToastHelper.showToastAtOffset(
                            ctx,
                            getString(R.string.txt_moved_partial),
                            true,
                            null,
                            -1
                        )
                    }
                }

                result.failCount > 0 -> {
                    ToastHelper.showToastAtOffset(ctx, getString(R.string.txt_no_files_moved), true, null, -1)
                }


            }

            FolderCache.clearCache()

        } catch (e: Exception) {
            FolderCache.clearCache()
            // Cancellation is rethrown after the cache is cleared, so the coroutine still stops.
            if (e is CancellationException) throw e
            Log.e("FolderNewFragment", "addFromApp move error", e)
            context?.let {
                ToastHelper.showToastAtOffset(it, getString(R.string.txt_no_files_moved), true, null, -1)
            }
        } finally {
            hideLoading()
        }
    }
