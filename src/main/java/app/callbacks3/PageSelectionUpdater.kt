/*
 * Callback that, in mode 0, ignores its value and enters selection mode. In any other mode it
 * treats the value as the selected page list, updates the count text while selection mode is on,
 * and then refreshes the selection UI and the adapter.
 */
package app.callbacks3

import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

class PageSelectionUpdater(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : (Any?) -> kotlin.Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> with(activity) {
                enterSelectionMode()
            }
            else -> with(activity) {
                val pages = value as ArrayList<*>?
                if (isSelectionMode) {
                    // A null list is shown as a count of 0.
                    binding.countText.setText(
                        getString(
                            2131953314,
                            (pages?.size ?: 0).toString()
                        )
                    )
                }
                // These two refreshes run whether or not selection mode is active.
                updateSelectionUi()
                notifyAdapterChanged()
            }
        }
    }
}
