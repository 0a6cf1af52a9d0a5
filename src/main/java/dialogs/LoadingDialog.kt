package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R

/**
 * A waiting dialog: a spinner, an optional icon and a message. [cancelable] lets back close it;
 * [dimBehind] darkens the screen behind it.
 */
class LoadingDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean = false,
    private val dimBehind: Boolean = true,
) : Dialog(context) {

    /** Told when the user closes the dialog with back. */
    interface Callback {
        fun onCancel()
    }

    @JvmField var callback: Callback? = null
    var iconView: ImageView? = null
        private set
    private var messageView: TextView? = null
    private var messageRes = 0

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        setOnCancelListener { callback?.onCancel() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_message)
        iconView = findViewById(R.id.loading_icon)
        messageView = findViewById(R.id.loading_message)
        if (messageRes != 0) messageView?.setText(messageRes)
        if (!dimBehind) window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        layOut()
    }

    /** Shows the text [resId] under the spinner. */
    fun setMessage(resId: Int) {
        messageRes = resId
        messageView?.setText(resId)
    }

    /** The screen turned: the dialog is laid out again, wrapping its content in both orientations. */
    fun setPortrait(portrait: Boolean) {
        layOut()
    }

    private fun layOut() {
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
