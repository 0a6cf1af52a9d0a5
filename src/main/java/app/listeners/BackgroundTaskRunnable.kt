/*
 * Runs one of several deferred jobs, chosen by the kind number, with three untyped arguments whose
 * real types depend on that kind. Each branch casts the arguments to what it expects, so a caller
 * must pass them in the matching order and types or the cast throws. Some branches only forward
 * the arguments to static helpers of the SDK classes they cast to. Others touch the UI and check
 * first that the owning screen or context is still alive. Kinds without their own branch run the
 * final branch, which reports a failed PDF operation.
 */
package app.listeners

import android.content.Context
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnPurchaseVerificationFinishedListener
import com.facebook.internal.d_2
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Fa
import com.inmobi.media.pf_2
import com.inmobi.media.v6_2
import com.inmobi.media.za_2
import app.binding.FillFormTabBinding
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import functions.Callback
import app.ads2.FileScanner
import app.ads2.ScanFileFilter
import app.ads2.ToastHelper
import app.db2.FileTypeChecker
import app.callbacks2.UiActionTask
import app.progress.UiActionRunnable
import app.airesult.SendQueue
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.toFolderEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isContextAlive

class BackgroundTaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The tab may run after its screen is gone, so the indicator is placed only while
                // the view's context is alive.
                if ((first as FillFormTabView).context.isContextAlive()) {
                    val view = second as View
                    val measuredWidth = view.measuredWidth
                    // A width of zero means the tab has not been laid out yet, so the indicator
                    // stays as it is.
                    if (measuredWidth > 0) {
                        val binding = third as FillFormTabBinding
                        binding.indicatorView.visibility = View.VISIBLE
                        val x = view.x
                        val indicator = binding.indicatorView
                        // Center the indicator horizontally under the selected tab
                        indicator.x = ((measuredWidth - indicator.measuredWidth) / 2.0f + x).toInt().toFloat()
                    }
                }
            }
            2 -> ActivityHandler.W(second as String, third as String, first as ActivityHandler)
            3 -> ActivityHandler.Y(first as ActivityHandler, second as AdjustEvent, third as OnPurchaseVerificationFinishedListener)
            4 -> {
                val envelope = first as String
                val context = second as Context
                val label = third as String
                val payload = d_2.a()
                // Only a non-empty payload is handed to d_2.d, saved in shared preferences under
                // the label and timestamped in d_2.e.
                if (payload.length() != 0) {
                    d_2.d(envelope, payload)
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                        .putString(label, payload.toString()).apply()
                    d_2.e = System.currentTimeMillis()
                }
                // These two steps run whether or not the payload was empty, so the flag d_2.b is
                // cleared on every path through this kind.
                d_2.e()
                d_2.b.set(false)
            }
            5 -> {
                val request = second as Fa
                val task = third as za_2
                Fa.a(first as Callback, request, task)
            }
            6 -> {
                val request = second as pf_2
                val task = third as Context
                pf_2.a(first as AdConfig.WebAssetCacheConfig, request, task)
            }
            7 -> v6_2.d(first as v6_2, second as String, third as String)
            8 -> {
                val screen = first as AIChatActivity
                // A finishing chat screen is skipped, so the queue is not updated for a screen
                // that is going away.
                if (!screen.isFinishing) {
                    // Status is reported first, then both sessions are added or replaced, then
                    // finish is reported.
                    SendQueue.SendQueueOps.notifyStatus(dimScreen = true, overlay = true)
                    SendQueue.SendQueueOps.addOrReplace(second as ChatSession)
                    SendQueue.SendQueueOps.addOrReplace(third as ChatSession)
                    SendQueue.SendQueueOps.notifyFinished()
                }
            }
            9 -> {
                val grid = second as CameraGridView
                val w = grid.width
                var h = grid.height
                // Compares the grid's width/height ratio with the output size's height/width ratio
                // to fit the overlay to the camera output.
                val ratio = 1.0f * w / h
                val size = first as Size
                val outRatio = 1.0f * size.height / size.width
                // Example: grid 1080x1920 gives 0.5625; a 1280x960 output gives 0.75, which is
                // larger, so the height becomes 1080 / 0.75 = 1440. If the output ratio is not
                // larger, the grid height is used unchanged.
                if (outRatio > ratio) {
                    h = (w / outRatio).toInt()
                }
                val activity = third as BaseScanCameraActivity
                // The overlay is resized only before the scan is marked ready, and only if the
                // activity has an overlay view.
                if (!activity.scanReady) {
                    val view = activity.getOverlayView()
                    if (view != null) {
                        val lp = view.layoutParams as ConstraintLayout.LayoutParams
                        lp.height = h
                        view.layoutParams = lp
                        // Posted on the view so that UiActionRunnable mode 11 runs after the new
                        // layout params have been applied.
                        view.post(UiActionRunnable(activity, 11))
                    }
                }
            }
            else -> {
                // Failure path: the entity is still handed to the screen and the loading dialog is
                // closed before the failure toast is shown.
                val screen = first as BaseOperatePDFActivity
                screen.onEntityReady(second as PdfPreviewEntity)
                screen.dismissLoadingDialog()
                ToastHelper.showToastAtOffset(screen, screen.getString(R.string.fail), addPadding = true, incomingOffset = null, gravity = -1)
                (third as Exception).printStackTrace()
            }
        }
    }
}
