/*
 * Shows a confirmation message as a styled toast over an activity. The text is chosen by
 * isPositive and gets a color span and a typeface span. The toast's click listener runs the
 * caller's onConfirm.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import android.app.Activity
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import fonts.FontProvider
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.ActionClickListener
import pdf.pdfreader.viewer.editor.free.ui.widget.ToastHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import spans.CustomTypefaceSpan
import spans.SpanBuilder

object FolderDialogs {
    @JvmStatic
    fun showConfirmDialog(activity: Activity, isPositive: Boolean, toastTopSpace: Int, onConfirm: ActionClickListener?) {
        // When the activity is finishing or destroyed, nothing is shown, so onConfirm can never
        // run.
        val isActivityValid = !isFinishingOrDestroyed(activity)
        if (isActivityValid) {
            val question: String
            val yesNo: String

            // Only the first string resource differs between the two branches; the second one is
            // appended after it.
            if (isPositive) {
                question = activity.getString(2131952742)
                yesNo = activity.getString(2131953922)
            } else {
                question = activity.getString(2131953531)
                yesNo = activity.getString(2131953922)
            }

            val text = question + "" + yesNo + ""
            val spannable: SpannableString = SpanBuilder.build(
                text,
                ForegroundColorSpan(ContextCompat.getColor(activity, 2131099925)),
                CustomTypefaceSpan(FontProvider.getFont(activity, 2131296263))
            )

            val config = ToastHelper.ToastConfig().apply {
                this.tag = i_2.k("", "")
                this.text = spannable
                // toastTopSpace is passed through unchanged as the toast's top margin.
                this.topMargin = toastTopSpace
                this.typeface = FontProvider.getFont(activity, 2131296264)
                // Clicking the toast therefore logs and then invokes onConfirm through
                // ConfirmClickListener.
                this.onClickListener = ConfirmClickListener(isPositive, onConfirm)
            }

            ToastHelper.show(activity, config)
        }
    }
}
