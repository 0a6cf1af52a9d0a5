package app.dialogs

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.dialogs2.BaseDebugFragment
import pdf.pdfreader.viewer.editor.free.R

class ImageMessageDialog(
    context: Context,
    val type: Int,
    val message: String?,
    val callback: ((Boolean) -> Unit)?
) : BaseDialog(context, 0) {


    companion object {
        const val DEFAULT_STYLE = 0
    }

    var titleView: TextView? = null
    var iconView: ImageView? = null
    var flag = false

    override fun isFullScreen(): Boolean = false
    override fun isDimBehind(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_iap_selected

    override fun bindViews() {
        titleView = contentRoot().findViewById(R.id.tv_no)
        iconView = contentRoot().findViewById(R.id.iv_icon)
        val image = contentRoot().findViewById<ImageView>(R.id.cv_btn_setting)
        val bodyText = contentRoot().findViewById<TextView>(R.id.tv_msg)

        val messageText = message

        if (type == 0) {
            image.setImageResource(R.drawable.ic_pdf_main)
            if (messageText.isNullOrEmpty()) {
                bodyText.setText(R.string.import_success_and_save_file_message)
            } else {
                bodyText.text = messageText
            }
            titleView?.setText(R.string.export_success)
        } else {
            image.setImageResource(R.drawable.ic_exception_problem)
            if (messageText.isNullOrEmpty()) {
                bodyText.setText(R.string.save_answer_failed)
            } else {
                bodyText.text = messageText
            }
            titleView?.setText(R.string.import_failed)
        }

        val headline = titleView
        headline?.setOnClickListener {
            // The lost ActionClickHandler kind 3, as ActionDialog's same button (tv_no) does it:
            // the answer is noted and the dialog cancelled, so the cancel listener hands it on.
            flag = true
            cancel()
        }
        val graphic = iconView
        // app.ui.ClickHandler kind 3, copied; that file stays out of the build
        graphic?.setOnClickListener { this.cancel() }
        this.setOnShowListener(BaseDebugFragment())
        // The cancel hands the noted answer to the caller, as ActionDialog's cancel listener does.
        this.setOnCancelListener { callback?.invoke(flag) }
    }
}
