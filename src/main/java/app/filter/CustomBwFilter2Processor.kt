/*
 * Identical to the CUSTOM_BW1 processor except for the filter type and the FTT argument: it runs
 * FTT.filterBitmap with 1 on an ARGB_8888 copy, then a BlackWhiteGpuFilter pass. Contrast,
 * brightness and sharpen models are registered in that order. Any failure returns the original
 * bitmap.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import filters.GpuFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import pdf.pdfreader.viewer.editor.free.scan.FTT
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import colorfilter.BlackWhiteGpuFilter
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class CustomBwFilter2Processor(context: Context) : GpuFilter(context) {
    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.CUSTOM_BW2
    }

    override fun initModels() {
        models.add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
        models.add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
        models.add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
    }

    override fun processBitmap(context: Context, bitmap: Bitmap): Bitmap {
        return runCatching {
            val rgbaBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            // Argument 1 is the only difference from the CUSTOM_BW1 pipeline. The return value is
            // ignored before the GPU stage.
            FTT.filterBitmap(context, rgbaBitmap, 1)

            val gpuImage = GPUImage(context)
            gpuImage.setFilter(BlackWhiteGpuFilter())

            gpuImage.getBitmapWithFilterApplied(rgbaBitmap)
        }.getOrElse {
            bitmap
        }
    }
}
