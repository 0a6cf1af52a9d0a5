package app.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.callback.ActionCallback
import app.dialog.BaseDialog
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * TitledTextDialog
 *
 * A simple dialog that shows a title and a body, plus a clickable summary text.
 */
class TitledTextDialog(
    context: Context,
    val dataCallback: () -> Any?,
) : BaseDialog(context, 0) {

    var titleView: TextView? = null
    var contentView: TextView? = null
    var summaryView: TextView? = null

    var titleValue: String = ""
    var contentValue: CharSequence = ""
    var summaryValue: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_titled_text

    override fun bindViews() {
        val root = contentRoot()

        titleView = root.findViewById<TextView>(R.id.tv_tv1).apply {
            text = titleValue
        }
        contentView = root.findViewById<TextView>(R.id.tv_message).apply {
            text = contentValue
        }
        summaryView = root.findViewById<TextView>(R.id.tv_funsion_text).apply {
            if (summaryValue.isNotEmpty()) text = summaryValue
        }
        root.findViewById<View>(R.id.tv_funsion_text).setOnViewClick(
            ActionDispatcher(this, 1)
        )
        root.findViewById<ImageView>(R.id.lottie_state)
            .setImageResource(R.drawable.ani_success)
    }

    fun setSecondaryText(text: String) {
        summaryValue = text
        if (text.isNotEmpty()) {
            summaryView?.text = summaryValue
        }
    }

    fun setContent(body: CharSequence?, title: String) {
        titleValue = title
        contentValue = body ?: ""
        titleView?.text = title
        contentView?.text = body
    }
}
