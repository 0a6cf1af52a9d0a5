/*
 * Clickable span for description rows. A click on ImportFiles runs the adapter's importAction. Any
 * other non-null intention goes to IntentionRouter with the holder's context and the adapter's
 * flag, and a null intention does nothing. The span draws in the primary style color, underlined.
 */
package app.faq.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.faq.FaqItem
import app.feature.intent.IntentionRouter
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqDetailIntention

class FaqLinkSpan(val item: FaqItem, val adapter: FaqDetailAdapter, val holder: FaqDetailAdapter.PlainTextHolder) : ClickableSpan() {

    override fun onClick(widget: View) {
        // PlainTextHolder only creates this span for Description items.
        val description = item as FaqItem.Description
        when (description.clickIntention) {
            FaqDetailIntention.ImportFiles -> adapter.importAction?.invoke()
            else -> {
                val context = holder.context
                // The elvis return ends the click when the intention is null.
                IntentionRouter.route(context, description.clickIntention ?: return, adapter.flag)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = holder.context.getColor(R.color.color_style_primary)
        ds.isUnderlineText = true
    }
}
