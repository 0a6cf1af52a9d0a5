/*
 * Shows a prompt that cannot be dismissed by back or an outside touch, with its message and OK
 * label built from TrialPrefs.counter. OK calls onResult with false and the close icon calls it
 * with true. The skip label only switches between its two texts as checked flips, refresh re-reads
 * the counter, and show logs an event each time the dialog appears.
 */
package app.guide

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import spans.SpanHelper
import trial.TrialPrefs

class PromptDialog(context: Context) : BaseDialog(context, 0) {

    var onResult: ((skip: Boolean) -> Unit)? = null

    private var tvSkip: TextView? = null

    /**
     * Starts true, so the first skip label is dont_remind; each tap on tvSkip flips it.
     */
    private var checked: Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_prompt

    override fun bindViews() {
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        tvSkip = findViewById<TextView>(R.id.tv_skip)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        tvSkip?.text = if (checked) {
            context.getString(R.string.dont_remind)
        } else {
            context.getString(R.string.do_remind)
        }

        updateMessage()

        tvOk?.setOnViewClick { onResult?.invoke(false) }
        tvSkip?.setOnViewClick { setChecked(!checked) }
        ivClose?.setOnViewClick { onResult?.invoke(true) }

    }

    override fun isCancelableOnBack(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun refresh() = updateMessage()

    private fun updateMessage() {
        val ctx = context
        val prefs = TrialPrefs
        // The counter is wrapped in b tags inside the formatted string before SpanHelper applies
        // the highlight colour.
        val messageRaw = ctx.getString(
            R.string.translation_limit_message,
            "<b>${prefs.counter}</b>"
        )
        findViewById<TextView>(R.id.tv_content)?.text =
            SpanHelper.applySpan(messageRaw, ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_highlight)))

        // The OK label repeats the same counter, so refresh updates both texts together.
        findViewById<TextView>(R.id.tv_ok)?.text =
            ctx.getString(R.string.translation_reward_percentage, prefs.counter.toString())
    }

    private fun setChecked(value: Boolean) {
        checked = value
        tvSkip?.text = if (checked) {
            context.getString(R.string.dont_remind)
        } else {
            context.getString(R.string.do_remind)
        }
    }

    override fun show() {
        super.show()
        // The event is logged after super.show, on every call to show.
        EventLogger.logEvent(
            context,
            kotlin.collections.i_2.k("PWQEdAdzOXZl", "XaEeAciR"),
            kotlin.collections.i_2.k("PWQEdCthLmUrcztvdw==", "LaZ16li0")
        )
    }
}
