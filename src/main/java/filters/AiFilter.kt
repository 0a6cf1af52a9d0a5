/*
 * Defines the AI filter kind: it tags itself GroupAiFilterType.AI and fills the inherited models
 * with default contrast, brightness and sharpen adjustments, which GpuFilter.applyFilter runs as
 * one filter group.
 */
package filters

import android.content.Context
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class AiFilter(context: Context) : GpuFilter(context) {
    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.AI
    }

    /**
     * Called from GpuFilter's init block, so it runs while the object is still being constructed.
     */
    override fun initModels() {
        models.apply {
            add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

}
