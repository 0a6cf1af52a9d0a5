package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.Action
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * MessageDialog
 *
 * A bottom-sheet dialog for displaying an informational message.
 */
class MessageDialog(
    context: Context,
    val title: String,
    val message: String
) : BaseDialog(context, 0) {

    /** The dialog's tag (the reader keeps it with a prompt that waits for the screen). */
    var tag: String? = null

    /** Seconds after which the dialog closes by itself once shown (0: it stays). */
    private var countdown = 0

    constructor(context: Context, title: String, message: String, tag: String?) : this(context, title, message) {
        this.tag = tag
    }

    fun setCountdown(seconds: Int) {
        countdown = seconds
    }

    var helpCallbackView: Action? = null

    override fun getLayoutId(): Int = R.layout.dialog_message

    override fun isDraggable(): Boolean = true

    override fun isExpandable(): Boolean = true

    override fun bindViews() {
        val root = contentRoot()

        root.findViewById<TextView>(R.id.tv_title).text = title
        root.findViewById<TextView>(R.id.tv_desc).text = message

        val okButton = root.findViewById<View>(R.id.tv_call_helper)
        okButton.setOnViewClick {
            // Kind 1 of the first-commit callback dispatcher of this package, copied; it stays out of the build.
            helpCallbackView?.prepare()
            cancel()
        }

        val rateButton = root.findViewById<View>(R.id.tv_five_star)
        rateButton.setOnViewClick {
            // Kind 1 of the first-commit view action dispatcher of this package, copied; it stays out of the build.
            cancel()
        }

        root.findViewById<ImageView>(R.id.lottie_state)
            .setImageResource(R.drawable.ani_success)

        if (countdown > 0) {
            root.postDelayed({ if (isShowing) dismiss() }, countdown * 1000L)
        }
    }
}
