/*
 * Same as FaqLinkSpan, but for numbered list rows. A click on ImportFiles runs importAction. Other
 * non-null intentions are routed with the holder's context and the adapter's flag, and a null
 * intention is ignored. The span is drawn underlined in the primary style color.
 */
package app.faq.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.faq.FaqItem
import app.feature.intent.IntentionRouter
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqDetailIntention

class FaqNumberedLinkSpan(val item: FaqItem, val adapter: FaqDetailAdapter, val holder: FaqDetailAdapter.NumberedTextHolder) : ClickableSpan() {

    override fun onClick(widget: View) {
        // NumberedTextHolder only creates this span for ListItem items.
        val listItem = item as FaqItem.ListItem
        when (listItem.clickIntention) {
            FaqDetailIntention.ImportFiles -> adapter.importAction?.invoke()
            else -> {
                val context = holder.context
                // Returns without routing when the intention is null.
                IntentionRouter.route(context, listItem.clickIntention ?: return, adapter.flag)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = holder.context.getColor(R.color.color_style_primary)
        ds.isUnderlineText = true
    }
}
