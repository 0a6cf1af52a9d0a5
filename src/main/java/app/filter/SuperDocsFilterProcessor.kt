/*
 * Produces SUPER_DOCS output by trying the native FTT.filterBitmap pass first with argument 0. If
 * that call returns false, it falls back to a fixed GPU contrast of 2.062 on the original bitmap.
 * Contrast, brightness and sharpen models are registered for the base GpuFilter. Any exception
 * returns the input unchanged.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import filters.GpuFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import pdf.pdfreader.viewer.editor.free.scan.FTT
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class SuperDocsFilterProcessor(context: Context) : GpuFilter(context) {
    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.SUPER_DOCS
    }

    override fun initModels() {
        models.add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
        models.add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
        models.add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
    }

    override fun processBitmap(context: Context, bitmap: Bitmap): Bitmap {
        return runCatching {
            val rgbaBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            // A true result returns the filtered copy. A false result discards the copy entirely.
            return if (FTT.filterBitmap(context, rgbaBitmap, 0)) {
                rgbaBitmap
            } else {
                // Native filter failed: apply a GPU contrast boost to the original bitmap
                val gpuImage = GPUImage(context)
                // The same 2.062 is written to the contrast property and pushed directly as the
                // shader uniform, so the value is set in both places before rendering.
                gpuImage.setFilter(ContrastAdjustment().apply {
                    contrast = 2.062f
                    setUniform(2.062f, contrastLocation)
                })
                // The fallback renders from the original bitmap, not from the copy that FTT may
                // have altered.
                gpuImage.getBitmapWithFilterApplied(bitmap)
            }
        }.getOrElse {
            bitmap
        }
    }
}
