/*
 * Turns the activity's onViewClicked method into a (View) -> Any? function, with the activity as
 * its bound receiver, so it can be passed wherever a click callback is expected.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import android.view.View
import kotlin.collections.i_2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ViewClickFunction(
    activity: ReaderImg2PDFChooseActivity,
) : FunctionReferenceImpl(
    1,
    activity,
    ReaderImg2PDFChooseActivity::class.java,
    i_2.k("Om4wbCVjaw==", "i6UsL4qh"),
    i_2.k("JW56bDFjESh7YQlkQG9fZH52AWUHLwZpLncKKVY=", "pxJ9Xz81"),
    0,
), (View) -> Any? {
    /**
     * The stored receiver is cast back to the activity, so it must be the instance passed in.
     */
    override fun invoke(p1: View) {
        (receiver as ReaderImg2PDFChooseActivity).onViewClicked(p1)
    }
}
