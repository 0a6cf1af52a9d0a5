package filter

import android.content.Context
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

/** Between the filter index that the settings keep, the filter type and the name the screens show. */
object FilterNameResolver {
    private val names = intArrayOf(
        R.string.filter_name_auto, R.string.filter_name_raw, R.string.filter_name_ai, R.string.filter_name_custom1,
        R.string.filter_name_custom2, R.string.filter_name_custom_bw1, R.string.filter_name_custom_bw2,
        R.string.filter_name_contrast, R.string.filter_name_reverse_color, R.string.filter_name_grayscale,
        R.string.filter_name_blend_alpha, R.string.filter_name_super_docs, R.string.filter_name_super_image,
        R.string.filter_name_super_color,
    )

    /** The filter of the stored [index]; an index out of range gives the automatic filter. */
    fun resolve(index: Int): GroupAiFilterType = GroupAiFilterType.entries.getOrElse(index) { GroupAiFilterType.AUTO }

    /** The name shown for [type]. */
    fun resolveName(context: Context, type: GroupAiFilterType): String = context.getString(names[type.ordinal])
}
