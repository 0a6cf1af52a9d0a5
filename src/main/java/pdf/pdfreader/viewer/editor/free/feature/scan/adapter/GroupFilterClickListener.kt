package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.view.View
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

/** A tap on a filter of a [GroupFilterAdapter]: the filter goes to the adapter's callback. */
class GroupFilterClickListener(
    val isSelected: Boolean,
    val type: GroupAiFilterType,
    val adapter: GroupFilterAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.callback(type)
    }
}
