package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CancellationSignal
import android.view.animation.LinearInterpolator
import app.imageconfig.ImageItem
import app.pdfreader.bridge.ScanAnimationUpdater
import app.view.Prepare
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.isContextAlive

/**
 * Runs the scan line once over the picture of a [BaseAdjustViewHolder] (from above the view down
 * to the bottom of the scan area, in one second). This is kind 5 of app.async.BackgroundTask,
 * copied to stand with its caller; that class stays out of the build.
 */
class ScanLineTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {
    override fun run() {
                val viewHolder = first as BaseAdjustViewHolder

                val context: Context? = viewHolder.getBinding().scanLine.context
                if (context != null && isContextAlive(context)) {
                    val scanLine = viewHolder.getBinding().scanLine

                    Prepare.prepare(scanLine)

                    val viewHeight =
                        viewHolder.getBinding().scanLine.measuredHeight

                    val editScanViewY =
                        viewHeight.toFloat()

                    viewHolder.getBinding().scanLine.translationY = -editScanViewY

                    // Move the scan line from above the view down to the bottom of the scan area.
                    val animator = ObjectAnimator.ofFloat(
                        viewHolder.getBinding().scanLine,
                        i_2.k("", ""),
                        viewHolder.getBinding().scanArea.measuredHeight - editScanViewY
                    )
                    viewHolder.animator = animator
                    animator?.addUpdateListener(
                        ScanAnimationUpdater(
                            viewHolder,
                            1
                        )
                    )
                    val item = second as ImageItem
                    viewHolder.animator?.addListener(
                        BaseAdjustViewHolder.EndCallbackListener(
                            item,
                            viewHolder,
                            third as CancellationSignal,
                            fourth as Runnable
                        )
                    )
                    viewHolder.animator?.addListener(
                        BaseAdjustViewHolder.CancelResetListener(
                            item,
                            viewHolder
                        )
                    )
                    viewHolder.animator?.interpolator = LinearInterpolator()
                    viewHolder.animator?.duration = 1000L
                    viewHolder.animator?.start()
                }
    }
}
