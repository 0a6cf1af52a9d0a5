/*
 * Declares the CONTRAST filter kind. Its first adjustment starts at contrast 2.062 instead of the
 * default, followed by default brightness and sharpen.
 */
package filters

import android.content.Context
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class ContrastFilter(context: Context) : GpuFilter(context) {
    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.CONTRAST
    }

    override fun initModels() {
        models.apply {
            // apply returns the adjustment itself, so it is added to models only after both
            // contrast settings are made.
            ContrastAdjustment().apply { contrast = 2.062f; setFloat(2.062f, contrastLocation); add(AdjustableModel(AdjustableType.CONTRAST, this)) }
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

}
