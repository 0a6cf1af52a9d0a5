/*
 * Click listener for the folder confirm toast: each click logs an error-level entry whose message
 * depends on isPositive, then runs onConfirm when one was given.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import android.view.View
import app.ads2.AppUtils
import app.ads2.ViewClickListener
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.ActionClickListener

class ConfirmClickListener(
    private val isPositive: Boolean,
    private val onConfirm: ActionClickListener?
) :
    ViewClickListener() {
    override fun onViewClick(v: View?) {
        AppUtils.logError(i_2.k("", ""), if (this.isPositive) i_2.k("", "") else i_2.k("", ""))
        if (this.onConfirm != null) {
            this.onConfirm.invoke()
        }
    }
}
