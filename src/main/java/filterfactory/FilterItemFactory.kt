package filterfactory

import android.content.Context
import app.filter.CustomBwFilter1Processor
import app.filter.CustomBwFilter2Processor
import app.filter.CustomFilter2Processor
import app.filter.SuperDocsFilterProcessor
import app.filter.SuperImageFilterProcessor
import filters.AiFilter
import filters.AutoFilter
import filters.BlendAlphaFilter
import filters.ContrastFilter
import filters.GpuFilter
import filters.GrayscaleFilter
import filters.RawFilter
import filters.ReverseColorFilter
import filters.SuperColorFilter
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

/** Makes a new filter of a given type. */
object FilterItemFactory {
    @JvmStatic
    fun create(context: Context, type: GroupAiFilterType): GpuFilter = when (type) {
        GroupAiFilterType.AUTO -> AutoFilter(context)
        GroupAiFilterType.RAW, GroupAiFilterType.CUSTOM1 -> RawFilter(context)
        GroupAiFilterType.AI -> AiFilter(context)
        GroupAiFilterType.CUSTOM2 -> CustomFilter2Processor(context)
        GroupAiFilterType.CUSTOM_BW1 -> CustomBwFilter1Processor(context)
        GroupAiFilterType.CUSTOM_BW2 -> CustomBwFilter2Processor(context)
        GroupAiFilterType.CONTRAST -> ContrastFilter(context)
        GroupAiFilterType.REVERSE_COLOR -> ReverseColorFilter(context)
        GroupAiFilterType.GRAYSCALE -> GrayscaleFilter(context)
        GroupAiFilterType.BLEND_ALPHA -> BlendAlphaFilter(context)
        GroupAiFilterType.SUPER_DOCS -> SuperDocsFilterProcessor(context)
        GroupAiFilterType.SUPER_IMAGE -> SuperImageFilterProcessor(context)
        GroupAiFilterType.SUPER_COLOR -> SuperColorFilter(context)
    }
}
