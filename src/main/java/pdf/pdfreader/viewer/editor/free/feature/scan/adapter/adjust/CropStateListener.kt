package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import app.analytics.EventLogger
import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.imageconfig.ImageItem
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2

class CropStateListener(
    val cropView: CropImageView2,
    val image: ImageItem,
    val holder: BaseAdjustViewHolder
): SubsamplingScaleImageView.OnStateChangedListener {
    override fun onScaleChanged(newScale: Float, origin: Int) {
        if (cropView.isAtMinScale()) {
            image.scale = -1f
            image.focusPoint = null

        } else {
            image.scale = newScale
        }
        if (newScale > 1) {
            (cropView.context as? ImageAdjustActivity)?.let { activity ->
                val isAdjust = origin == 4
                if (holder is ImageAdjustFilterViewHolder) {
                    if (activity.hasLoadedState == false) {
                        activity.hasLoadedState = true
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                        )
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            if (isAdjust) i_2.k("", "") else i_2.k("", ""),
                            false
                        )
                    }
                } else {
                    if (activity.isLoadingThumbs == false) {
                        activity.isLoadingThumbs = true
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                        )
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            if (isAdjust) i_2.k("", "") else i_2.k("", ""),
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onCenterChanged(point: PointF?, origin: Int) {
        if (cropView.isAtMinScale()) {
            image.focusPoint = null

        } else {
            image.focusPoint = point
        }
    }
}
