/*
 * Runs one of two actions in PDFCreatorActivity as a single-argument callback, chosen by type: 0
 * starts PDF creation, and any other type shows the given string as the page count and refreshes
 * the buttons.
 */
package app.callbacks3

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

// Type 0 handles a click on a view; any other type applies the page count typed
class CreatorActionHandler(
    val activity: PDFCreatorActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?): Unit {
        return when (type) {
            0 -> {
                val view = arg as View

                var initialFlag = PDFCreatorActivity.INITIAL_FLAG

                activity.createPdf()
                Unit
            }

            else -> {
                // The argument must be a String, or the cast throws; PageSizeHandler sets this
                // handler, with type 1, as the rename dialog's result.
                val name = arg as String

                var initialFlag = PDFCreatorActivity.INITIAL_FLAG

                activity.binding.pageCountText.text = name
                activity.updateButtons()
                Unit
            }
        }
    }
}
