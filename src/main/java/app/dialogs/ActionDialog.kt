/*
 * Shows a confirmation dialog whose type picks the message and, for types 3 and 4, the action
 * button's text, and reports the user's answer through resultCallback. createBinding inflates
 * dialog_action and checks its views before bindViews wires the buttons. The negative button
 * answers by setting dismissible and cancelling, and the cancel listener passes dismissible on, so
 * the answer arrives once the dialog has been cancelled.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import app.binding.ActionDialogBinding
import views.ViewLookup
import app.dialog.BaseDialog4
import app.ui.ActionDispatcher
import app.ui.ClickHandler2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView
import android.widget.TextView
import app.dialogs2.BaseDebugFragment

class ActionDialog(
    context: Context,
    val type: Int,
    val resultCallback: (Boolean) -> Unit
) : BaseDialog4<ActionDialogBinding>(context) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var initialized: Boolean = true
    var dismissible: Boolean = false

    override fun isCancelableByBack(): Boolean = false

    override fun bindViews() {
        // Any type other than 1 to 4 falls back to action_dlg_txt_c and keeps the action button
        // text from the layout.
        when (type) {
            1 -> binding!!.messageView.setText(R.string.action_dlg_txt_a)
            2 -> binding!!.messageView.setText(context.resources.getString(R.string.action_dlg_txt_b, context.resources.getString(R.string.app_name)))
            3 -> {
                binding!!.messageView.setText(context.resources.getString(R.string.action_dlg_exit_txt))
                binding!!.actionView.setText(context.resources.getString(R.string.dui_exit))
            }
            4 -> {
                binding!!.messageView.setText(context.resources.getString(R.string.save_edit_dialog_desc))
                binding!!.actionView.setText(context.resources.getString(R.string.dui_exit))
            }
            else -> binding!!.messageView.setText(R.string.action_dlg_txt_c)
        }

        binding!!.actionView.setOnActionClickListener { ActionDispatcher(this, 7).invoke(it) }
        binding!!.negativeView.setOnClickListener {
            // ClickDispatcher3 kind 7, copied; that dispatcher stays out of the build.
            if (!initialized) {
                resultCallback?.invoke(true)
            } else {
                dismissible = true
                cancel()

            }
        }
        binding!!.iconView.setOnClickListener(ClickHandler2(this, 6))
        setOnShowListener(BaseDebugFragment())
        // app.consent.CancelDispatcher kind 1, copied; that dispatcher stays out of the build.
        setOnCancelListener { resultCallback.invoke(dismissible) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionDialogBinding {
        val view = inflater.inflate(R.layout.dialog_action, container, false)
        // i always holds the id currently being looked up, so when a view is missing the exception
        // below names that id. cv_btn_setting and tv_title are only checked for presence and are
        // not kept in the binding.
        var i = R.id.cv_btn_setting
        if ((ViewLookup.findChildViewById(R.id.cv_btn_setting, view) as AppCompatImageView?) != null) {
            i = R.id.iv_icon
            val iconView = ViewLookup.findChildViewById(R.id.iv_icon, view) as AppCompatImageView?
            if (iconView != null) {
                i = R.id.tv_msg
                val messageView = ViewLookup.findChildViewById(R.id.tv_msg, view) as TextView?
                if (messageView != null) {
                    i = R.id.tv_need_help
                    val actionView = ViewLookup.findChildViewById(R.id.tv_need_help, view) as ActionTextView?
                    if (actionView != null) {
                        i = R.id.tv_no
                        val negativeView = ViewLookup.findChildViewById(R.id.tv_no, view) as TextView?
                        if (negativeView != null) {
                            i = R.id.tv_title
                            if ((ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                // The layout's root must be a NestedScrollView, or this cast
                                // throws ClassCastException.
                                val dialogBinding = ActionDialogBinding(view as NestedScrollView, iconView, messageView, actionView, negativeView)
                                kotlin.collections.i_2.k("J24tbFh0FygZLkkp", "7GNK9rK2")
                                return dialogBinding
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so if tv_msg is missing, the
        // exception message ends with that name.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException(kotlin.collections.i_2.k("IGkGczNuDyBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "q3muZhZk") + resourceName)
    }

    override fun isCancelableOutside(): Boolean = false
}
