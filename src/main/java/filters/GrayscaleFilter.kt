/*
 * Declares the GRAYSCALE kind. processBitmap first renders the input through BlackWhiteGpuFilter,
 * and applyFilter then runs the default contrast, brightness and sharpen group on that result.
 */
package filters

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import colorfilter.BlackWhiteGpuFilter
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class GrayscaleFilter(context: Context) : GpuFilter(context) {

    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.GRAYSCALE
    }

    override fun initModels() {
        models.apply {
            add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

    override fun processBitmap(context: Context, input: Bitmap): Bitmap {
        // A separate GPUImage is created on every call; it is not the base class's gpuImage.
        val gpuImage = GPUImage(context)
        gpuImage.setFilter(BlackWhiteGpuFilter())
        return gpuImage.getBitmapWithFilterApplied(input)
    }
}
