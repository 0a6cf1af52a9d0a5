package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class MessageDialog2(
    context: Context, val onConfirm: () -> Unit
) : BaseDialog(context, 0)
{
    var titleView: TextView? = null
    var contentView: TextView? = null

    /**
     * Values are kept here so ones set before bindViews still reach the views when they are
     * created.
     */
    var title: String = ""
    var message: CharSequence = ""

    override fun getLayoutId(): Int = R.layout.dialog_clear_confirm2

    override fun bindViews()
    {
        titleView = contentRoot().findViewById<TextView>(R.id.message_dialog_title).apply {
            text = title
        }

        contentView = contentRoot().findViewById<TextView>(R.id.message_dialog_content).apply {
            text = message
        }

        // The dialog closes before onConfirm runs.
        contentRoot().findViewById<View>(R.id.message_dialog_confirm_btn).setOnViewClick {
            dismiss()
            onConfirm.invoke()
        }
        contentRoot().findViewById<ImageView>(R.id.message_dialog_close_btn).apply {
            setImageResource(R.drawable.ic_dialog_close2)
        }
    }

    override fun isCancelableOnBack(): Boolean = true

    /**
     * Before bindViews the views are null. Only the stored values change, and bindViews applies
     * them later.
     */
    fun updateText(text: CharSequence, title: String) {

        this.title = title
        this.message = text

        titleView?.let {
            it.text = title
        }

        contentView?.let {
            it.text = text
        }
    }
}
