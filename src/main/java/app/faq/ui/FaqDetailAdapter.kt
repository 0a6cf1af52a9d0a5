/*
 * Shows a list of FaqItem values in a RecyclerView using three row kinds: titles, plain
 * descriptions and numbered list items. getItemViewType maps each item's class to a view type.
 * onCreateViewHolder inflates the matching layout and binding, and onBindViewHolder passes the
 * item to that holder's bind. Description and list rows that carry a clickIntention get a span:
 * bold for OnlyBold, or otherwise a clickable span that reads importAction and flag back from this
 * adapter.
 */
package app.faq.ui

import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ItemNumberedBinding
import app.binding.ItemSingleTextBinding
import app.binding.ItemTextOnlyBinding
import app.faq.FaqItem
import app.callback.ActionCallback
import adapter.BaseViewHolder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqDetailIntention
import spans.SpanHelper
import app.pdfreader.bridge.helpers.TaggedCallback
import androidx.viewbinding.ViewBindings

/**
 * flag is not read here; the link spans pass it to IntentionRouter.
 */
class FaqDetailAdapter(val flag: Boolean?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called by the link spans when the clicked intention is ImportFiles; when null, that click
     * does nothing.
     */
    var importAction: ActionCallback? = null
    /**
     * Callers fill this list directly, and changes need the usual RecyclerView notify calls before
     * they show.
     */
    val items = ArrayList<FaqItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull makes an out-of-range position fall into type 2 rather than throw.
        val item = items.getOrNull(position)
        return when (item) {
            is FaqItem.Title -> 1
            is FaqItem.ListItem -> 3
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Types 1 and 3 match getItemViewType; type 2 and any other value get the single-text
        // layout.
        return when (viewType) {
            1 -> {
                val inflate = layoutInflater.inflate(R.layout.item_text_only, parent, false)
                    ?: throw NullPointerException(kotlin.collections.i_2.k("Km8CdA5pPXc=", "KKi65w2i"))
                // The layout root itself is the text view, so the binding wraps it directly.
                val titleBinding = ItemTextOnlyBinding(inflate as AppCompatTextView)
                TitleTextHolder(titleBinding)
            }

            3 -> {
                val inflate = layoutInflater.inflate(R.layout.item_numbered, parent, false)
                // Tracks which child view is missing for the error message
                var missingId = 2131365507
                // Each lookup runs only after the previous one succeeds, so missingId holds the
                // first child that is absent.
                val text: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(inflate, 2131365507)
                if (text != null) {
                    missingId = 2131365513
                    val spacer: View? = ViewBindings.findChildViewById<View>(inflate, 2131365513)
                    if (spacer != null) {
                        missingId = 2131365637
                        val number: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(inflate, 2131365637)
                        if (number != null) {
                            return NumberedTextHolder(ItemNumberedBinding(inflate as LinearLayout, text, spacer, number))
                        }
                    }
                }
                // Reached only if one of the three children is absent; the resource name of
                // missingId is appended to the message.
                throw NullPointerException(
                    kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppTGgRSXE6IA==", "815r4yve") +
                        inflate.resources.getResourceName(missingId)
                )
            }

            else -> {
                val inflate = layoutInflater.inflate(R.layout.item_single_text, parent, false)
                    ?: throw NullPointerException(kotlin.collections.i_2.k("Km8CdA5pPXc=", "0fYxzH3U"))
                PlainTextHolder(ItemSingleTextBinding(inflate as AppCompatTextView))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made above extends BaseViewHolder, so this cast holds for this adapter's
        // own holders.
        holder as BaseViewHolder
        // When there is no item at the position, binding is skipped and the row keeps its old
        // content.
        items.getOrNull(position)?.let { holder.bind(position, it) }
    }

    inner class TitleTextHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int, item: Any) {
            val description = item as FaqItem
            // Items that are not titles leave the label as it was.
            if (description is FaqItem.Title) {
                (binding as ItemTextOnlyBinding).label.text = description.text
            }
        }
    }

    inner class PlainTextHolder(binding: ItemSingleTextBinding) : BaseViewHolder(binding) {

        override fun bind(position: Int, item: Any) {
            val itemBinding = binding
            val description = item as FaqItem
            if (description is FaqItem.Description) {
                val text = description.text
                val clickIntention = description.clickIntention
                if (clickIntention != null) {
                    // StyleSpan(1) is Typeface.BOLD, so OnlyBold only bolds the text; every other
                    // intention gets a clickable FaqLinkSpan.
                    val linkSpan: CharacterStyle = if (clickIntention == FaqDetailIntention.OnlyBold) StyleSpan(1) else FaqLinkSpan(description, this@FaqDetailAdapter, this@PlainTextHolder)
                    val textBinding = itemBinding as ItemSingleTextBinding
                    textBinding.label.text = SpanHelper.applySpan(text, linkSpan)
                    // Without LinkMovementMethod the clickable span gets no taps; a highlight
                    // color of 0 removes the pressed tint.
                    textBinding.label.movementMethod = LinkMovementMethod()
                    textBinding.label.highlightColor = 0
                } else {
                    (itemBinding as ItemSingleTextBinding).label.text = text
                }
            }
        }
    }

    inner class NumberedTextHolder(binding: ItemNumberedBinding) : BaseViewHolder(binding) {

        override fun bind(position: Int, item: Any) {
            val itemBinding = binding
            val listItem = item as FaqItem
            if (listItem is FaqItem.ListItem) {
                val pageIndex = listItem.pageIndex
                // A pageIndex of 0 means the row is unnumbered, so the spacer takes the number's
                // place.
                if (pageIndex == 0) {
                    val numbered = itemBinding as ItemNumberedBinding
                    numbered.number.visibility = View.GONE
                    numbered.spacer.visibility = View.VISIBLE
                } else {
                    val numbered = itemBinding as ItemNumberedBinding
                    numbered.number.visibility = View.VISIBLE
                    numbered.spacer.visibility = View.GONE
                    numbered.number.apply {
                        val viewContext = this.context
                        // When checkContexts returns true the number gets a leading space:
                        // pageIndex 3 gives " 3. " instead of "3. ".
                        text = if (TaggedCallback.checkContexts(viewContext, viewContext, "P2UZQzduLGUMdHsuWi4p", "9XpyateQ")) {
                            " $pageIndex. "
                        } else {
                            "$pageIndex. "
                        }
                    }
                }
                val answer = listItem.answerText
                val clickIntention = listItem.clickIntention
                if (clickIntention == null) {
                    (itemBinding as ItemNumberedBinding).text.text = answer
                } else {
                    // Same span choice as the plain rows, but the clickable span is
                    // FaqNumberedLinkSpan.
                    val linkSpan: CharacterStyle = if (clickIntention == FaqDetailIntention.OnlyBold) StyleSpan(1) else FaqNumberedLinkSpan(listItem, this@FaqDetailAdapter, this@NumberedTextHolder)
                    itemBinding as ItemNumberedBinding
                    itemBinding.text.text = SpanHelper.applySpan(answer, linkSpan)
                    itemBinding.text.movementMethod = LinkMovementMethod()
                    itemBinding.text.highlightColor = 0
                }
            }
        }
    }
}
