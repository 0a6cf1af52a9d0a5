/*
 * Runs one of two actions in PDFCreatorActivity as a single-argument callback, chosen by type: 0
 * stores a chosen PageSize and shows its label, and any other type opens a RenameDialog filled
 * with the current page count. The dialog's result goes to CreatorActionHandler type 1, which
 * writes it back into pageCountText and refreshes the buttons. Together the two handlers let the
 * user edit the page count.
 */
package app.callbacks3

import android.view.View
import dialogs.RenameDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

// Type 0 applies a selected page size; any other type opens the rename dialog
class PageSizeHandler(
    val activity: PDFCreatorActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?): Unit {
        return when (type) {
            0 -> {
                val size = arg as PageSize

                var initialFlag = PDFCreatorActivity.INITIAL_FLAG

                activity.pageSize = size

                // One particular size name is shown as a string resource; every other size shows
                // its name as it is.
                if (size.name == i_2.k("Hm8BbDd3CHIRdjpvAXM=", "XOhSOdTq")) {
                    activity.binding.pageSizeText.setText(2131952347)
                } else {
                    activity.binding.pageSizeText.text = size.name
                }

                // This runs after pageSize is assigned, so the visibility check sees the new size.
                activity.updateFollowPreviousVisibility()
                Unit
            }

            else -> {
                var view = arg as View

                var initialFlag = PDFCreatorActivity.INITIAL_FLAG

                // While a PDF is being created, no dialog opens.
                if (activity.isCreating()) {
                    return Unit
                }

                i_2.k(
                    "Wm8MdBF4dA==",
                    "J69btde8"
                )
                val editNameAlert = RenameDialog(activity)
                editNameAlert.text = i_2.k("MQ==", "OeyxMyEP")

                // The dialog starts from the page count now on screen, so an unchanged confirm
                // writes back the same value.
                var text = activity.binding.pageCountText.text.toString()
                editNameAlert.text = text

                editNameAlert.setCanceledOnTouchOutside(true)
                editNameAlert.show()

                editNameAlert.onRename = CreatorActionHandler(
                    activity,
                    1
                )
                Unit
            }
        }
    }
}
