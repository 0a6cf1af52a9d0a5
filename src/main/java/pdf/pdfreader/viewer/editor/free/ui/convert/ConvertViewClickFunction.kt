/*
 * Adapts the activity's click handler to a Kotlin (View) -> Unit function by forwarding each
 * clicked view.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import android.view.View

internal class ConvertViewClickFunction(private val receiver: ReaderImg2PDFConvertActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        receiver.onViewClicked(view)
    }
}
