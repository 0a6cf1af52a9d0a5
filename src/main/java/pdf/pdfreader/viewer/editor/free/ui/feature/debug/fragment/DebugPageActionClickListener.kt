/*
 * Opens debug previews of pages and dialogs for a DebugPageAndDialogFragment, one per mode. The
 * previews are a tips dialog, an inline password form drawn into the host activity's container, a
 * loading dialog, a non-cancelable action dialog, or the storage permission guide screen. The
 * inline preview only works when the fragment sits in a ReaderDebugActivity, since it writes into
 * that activity's flContainer; under any other host that mode does nothing. The action dialog is
 * kept on the fragment so its callback can find and close it.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.LoadingDialog
import pdf.pdfreader.viewer.editor.free.ui.act.SettingStoragePermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import app.dialogs.ActionDialog
import popups.TipsDialog

class DebugPageActionClickListener(
    val fragment: DebugPageAndDialogFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The three strings come from the fragment's resources, while the dialog itself is
                // built with the clicked view's context.
                val rateFeedbackOK = TipsDialog(
                    v.context as Context,
                    fragment.getString(R.string.prem_buy_fail2),
                    fragment.getString(R.string.prem_success2),
                    fragment.getString(R.string.iap_restore_failure)
                )
                rateFeedbackOK.show()
            }

            1 -> {
                if (fragment.activity is ReaderDebugActivity) {
                    val activity = fragment.activity as ReaderDebugActivity
                    activity.binding.flContainer.visibility = View.VISIBLE
                    // Clearing the container first means repeated clicks replace the previous
                    // preview instead of stacking views.
                    activity.binding.flContainer.removeAllViews()
                    // Inflating with the container as parent but attachToRoot false gives the view
                    // the container's layout params; the view is added once, at the end.
                    val inflate = LayoutInflater.from(activity)
                        .inflate(R.layout.view_password_dialog_inline, activity.binding.flContainer, false)
                    val plPasswordForm = inflate.findViewById<ViewGroup>(R.id.plPasswordForm)
                    plPasswordForm.visibility = View.VISIBLE
                    val passwordTipTitle = inflate.findViewById<TextView>(R.id.passwordTipTitle)
                    // The tip title shows the password hint text colored with color_ff0000.
                    passwordTipTitle.text =
                        PathUtils.colorText(
                            ContextCompat.getColor(activity, R.color.color_ff0000),
                            activity.getString(R.string.textview_check_your_password_text)
                        )
                    activity.binding.flContainer.setBackgroundColor(Color.BLACK)
                    activity.binding.flContainer.addView(inflate)
                }
            }

            2 -> {
                // A detached fragment has no activity, so nothing is shown.
                val context = fragment.activity
                if (context != null) {
                    val loadingDialog = LoadingDialog(context)
                    // The runnable is posted on the fragment's content view before show() and runs
                    // on the main thread about 200 ms later, after the dialog is already up.
                    fragment.requireContentView().postDelayed(DelayedRunnable(loadingDialog), 200)
                    loadingDialog.show()
                }
            }

            3 -> {
                // If the fragment has no context, actionDialog becomes null and the safe calls
                // below skip every step.
                fragment.actionDialog = fragment.context
                    ?.let {
                        ActionDialog(
                            it,
                            4,
                            { cancel ->
                                // The shared translate dispatcher's kind 11, copied.
                                if (cancel && fragment.actionDialog != null && fragment.actionDialog!!.isShowing) {
                                    fragment.actionDialog?.dismiss()
                                }
                                Unit
                            }
                        )
                    }
                // Neither an outside touch nor the back key closes the dialog, so only its buttons
                // can end it.
                fragment.actionDialog?.setCanceledOnTouchOutside(false)
                fragment.actionDialog?.setCancelable(false)
                fragment.actionDialog?.initialized = false // the negative button then tells the callback, which closes it
                fragment.actionDialog?.show()
            }

            else -> {

                // The guide activity is built with the view's context and started through the
                // fragment.
                val settingGuideInDialog = Intent(
                    v.context as Context,
                    SettingStoragePermissionGuideActivity::class.java
                )
                fragment.startActivity(settingGuideInDialog)
            }
        }
    }
}
