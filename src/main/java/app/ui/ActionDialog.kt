/*
 * Shows a confirm-style dialog from layout ot_ui with a title, a message, an optional detail line
 * and an optional action bubble chosen by actionType. bindViews copies the constructor values into
 * the views and wires the negative button to onCancel followed by cancel(). It also applies
 * fullScreen, so fullScreen and actionType must be set before bindViews runs to take effect there.
 * updateActionType changes the bubble later and is the only path that hides it.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView

open class ActionDialog(
    context: Context,
    val title: String,
    val message: CharSequence,
    val detail: CharSequence? = null
) : BaseDialog(context, 0) {
    @JvmField
    var iconView: ImageView? = null
    /**
     * Runs before the dialog is cancelled when the negative button is tapped.
     */
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    /**
     * Read only inside bindViews.
     */
    var fullScreen: Boolean = false
    val cancelable: Boolean = true
    var actionType: Int? = null

    /**
     * The casts make this call resolve to the primary constructor; with plain String arguments the
     * call would match this same constructor again.
     */
    constructor(context: Context, title: String, message: String, detail: String?) : this(
        context,
        title,
        message as CharSequence,
        detail as CharSequence?
    )

    /** A dialog that shows the action bubble of [actionType] under its message. */
    constructor(context: Context, title: String, message: CharSequence, detail: CharSequence?, actionType: Int) :
        this(context, title, message, detail) {
        // Assigned only after the primary constructor and the BaseDialog setup have run.
        this.actionType = actionType
    }

    override fun getLayoutId(): Int {
        return R.layout.ot_ui
    }

    public override fun bindViews() {
        actionType?.let { requestInput ->
            findViewById<ActionTextView>(R.id.feedbackAttachBubble)?.let { attachmentView ->
                attachmentView.visibility = View.VISIBLE
                attachmentView.setActionType(requestInput)
            }
        }

        this.iconView = findViewById<ImageView?>(R.id.ivCall)
        val ivTitle = findViewById<TextView?>(R.id.tvTitle)
        if (ivTitle != null) {
            ivTitle.text = this.title
        }
        val tvMessage = findViewById<TextView?>(R.id.tvMessage)
        if (tvMessage != null) {
            tvMessage.text = this.message
        }
        val tvDetail = findViewById<TextView?>(R.id.tvDetail)
        if (tvDetail != null) {
            // TextUtils.isEmpty treats null and "" alike, so the detail view keeps its layout
            // visibility unless there is text to show.
            if (!TextUtils.isEmpty(this.detail)) {
                tvDetail.visibility = View.VISIBLE
                tvDetail.text = this.detail
            }
        }
        val btnNegative = findViewById<TextView?>(R.id.btnNegative)
        if (btnNegative != null) {
            if (!TextUtils.isEmpty(null as CharSequence?)) {
                btnNegative.text = null as CharSequence?
            }
            btnNegative.setOnClickListener {
                onCancel?.invoke()
                // cancelable is a val fixed at true, so the button always cancels after running
                // the callback.
                if (cancelable) cancel()
            }
        }

        val ivCall = findViewById<ImageView?>(R.id.ivCall)
        if (ivCall != null) {
            ivCall.setImageResource(R.drawable.food_search)
        }
        // Both flags are given as raw numbers: one is cleared on the dialog's window and the other
        // is added.
        if (fullScreen) {
            val window = getWindow()
            if (window != null) {
                window.clearFlags(8)
            }
            val window2 = getWindow()
            if (window2 != null) {
                window2.addFlags(131072)
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /** A dialog that is not closable can't be closed with the back key. */
    fun setClosable(closable: Boolean) {
        setCancelable(closable)
    }

    fun updateActionType(requestInput: Int?) {
        this.actionType = requestInput

        actionType?.let { code ->
            findViewById<ActionTextView>(R.id.feedbackAttachBubble)?.let { attachmentView ->
                attachmentView.visibility = View.VISIBLE
                attachmentView.setActionType(code)
            }
        } ?: run {
            findViewById<ActionTextView>(R.id.feedbackAttachBubble)?.visibility = View.GONE
        }
    }

}
