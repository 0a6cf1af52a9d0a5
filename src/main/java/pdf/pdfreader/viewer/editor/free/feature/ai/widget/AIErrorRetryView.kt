/*
 * Shows an error box with a retry control and a message that holds an inline icon and a clickable,
 * bold, underlined phrase. inflateBinding attaches error_retry to this view and throws
 * NullPointerException naming the first missing child among error_layout, error_message and
 * error_text. initViews links a click on the retry text to the listener stored by
 * setErrorClickListener, picks a dark or light frame, and builds the spanned message. The listener
 * is read when the click happens, so it may be set after initViews has run. Tapping the phrase
 * runs RetryClickSpan.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.ads4.AppOpenAdManager
import app.binding.ErrorRetryBinding
import views.ViewLookup
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class AIErrorRetryView : BaseBindingFrameLayout<ErrorRetryBinding> {

    override fun inflateBinding(from: LayoutInflater): ErrorRetryBinding {
        // With attachToRoot true, the call returns this view, so children are looked up under
        // this.
        val rootView = from.inflate(R.layout.error_retry, this, true)

        val rootView1 = this@AIErrorRetryView
        val layoutId = R.id.error_layout
        val layout = ViewLookup.findChildViewById(R.id.error_layout, rootView1) as LinearLayout?
        if (layout != null) {
            val retryId = R.id.error_message
            val retryText = ViewLookup.findChildViewById(R.id.error_message, rootView1) as TextView?
            if (retryText != null) {
                val messageId = R.id.error_text
                val messageText = ViewLookup.findChildViewById(R.id.error_text, rootView1) as TextView?
                return if (messageText != null) {
                    ErrorRetryBinding(rootView1, layout, retryText, messageText)
                } else {
                    throw NullPointerException(
                        i_2.k("", "") + rootView.resources.getResourceName(messageId)
                    )
                }
            } else {
                throw NullPointerException(
                    i_2.k("", "") + rootView.resources.getResourceName(retryId)
                )
            }
        } else {
            throw NullPointerException(
                i_2.k("", "") + rootView.resources.getResourceName(layoutId)
            )
        }
    }

    private var retryClickListener: (() -> Unit)? = null

    companion object {
        const val DEFAULT_STYLE = 0
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initViews(context: Context) {
        binding?.let {
            it.retryText.setOnViewClick {
                retryClickListener?.invoke()
            }
            if (context.isDarkMode()) {
                it.layout.setBackgroundResource(R.drawable.error_frame_dark)
            } else {
                it.layout.setBackgroundResource(R.drawable.error_frame_on)
            }
            // The string must contain the icon marker and both click markers. indexOf gives -1 for
            // a missing marker, and the later setSpan or delete calls would then receive a
            // negative index.
            val rawText = context.getString(R.string.text_retry)
            val spannableText = SpannableStringBuilder(rawText)

            val icon = ContextCompat.getDrawable(context, R.drawable.ic_replay)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val iconMarker = i_2.k("", "")
            val iconSpan = icon?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }
            val iconStart = rawText.indexOf(iconMarker)
            // The icon replaces the two characters that start at the marker.
            val iconEnd = iconStart + 2
            spannableText.setSpan(iconSpan, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Strip the clickable markers and span the text that was between them.
            val clickable = i_2.k("", "")
            val cl = i_2.k("", "")
            // Markers are removed in order. The closing marker is searched for after the opening
            // one is deleted, so clickEnd is already in shortened coordinates. For example, a
            // 2-character opening marker at 10 and a closing marker first at 20 give a span from
            // 10 to 18. The icon span set earlier shifts with these deletions.
            val clickStart = spannableText.indexOf(clickable)
            spannableText.delete(clickStart, clickStart + clickable.length)
            val clickEnd = spannableText.indexOf(cl)
            spannableText.delete(clickEnd, clickEnd + cl.length)
            val spanned: Spannable = spannableText
            spanned.setSpan(RetryClickSpan(context), clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(UnderlineSpan(), clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.messageText.apply {
                text = spannableText
                // Taps reach the ClickableSpan's onClick only with LinkMovementMethod set.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    fun setErrorClickListener(clickRetryListener: () -> Unit) {
        this.retryClickListener = clickRetryListener
    }

    /**
     * Starts an activity from an intent action, then sends an analytics event and clears
     * firstForeground. If startActivity throws, the exception is swallowed and the event and flag
     * steps are skipped, so the tap does nothing.
     */
    class RetryClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            try {
                val intent = Intent(i_2.k("", ""))
                context.startActivity(intent)
                AnalyticsTracker.sendEvent(i_2.k("", ""), null)
                AppOpenAdManager.getInstance().firstForeground = false
            } catch (e: Exception) {
            }
        }

        /**
         * Keeps the default link drawing from super, including the underline, but replaces the
         * link color with the primary text color.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, R.color.textColorPrimary)
        }
    }
}
