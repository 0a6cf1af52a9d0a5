/*
 * Acts as a FlowCollector that turns each emitted selected-file count into the select button's
 * label and enabled state through the activity's binding.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import tools.LogTags
import kotlin.collections.i_2
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.R

/**
 * Shows the selected file count on the select button.
 */
internal class ObserveSelectedCountCollector(
    private val activity: LocalFilePickerActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val selectedCount = value
        // For example, 3 gives the selected_count text with "3" and an enabled button, while 0 or
        // a negative count gives tap_select_file and a disabled button.
        val newText = if (selectedCount > 0) {
            activity.getString(R.string.selected_count, selectedCount.toString())
        } else {
            activity.getString(R.string.tap_select_file)
        }
        activity.binding.selectButton.text = newText
        activity.binding.selectButton.isEnabled = selectedCount > 0
        i_2.k("", "")
        LogTags.TAG
    }
}
