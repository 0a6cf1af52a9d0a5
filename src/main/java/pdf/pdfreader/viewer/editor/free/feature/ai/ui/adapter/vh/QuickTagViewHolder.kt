/*
 * Binds the row above the chat as either a paged tag picker or a guide panel, as chosen by
 * showTags at construction. In tag mode the picker's current page is written into session.version
 * and handed back to setTags on every bind, so a rebound row reopens on the same page. The title
 * depends on isCompact, and a tap on the guide panel reports index 0 with an empty list to
 * onTagsSelected.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import android.view.View
import android.widget.LinearLayout
import app.binding.QuickTagBinding
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import app.state2.AIQuickTags

class QuickTagViewHolder(
    val showTags: Boolean,
    val isCompact: Boolean,
    binding: QuickTagBinding,
) : BaseViewHolder(binding) {

    /** 标签点击回调。 */
    var onTagClick: ((Int, AIQuickTag) -> Unit)? = null

    /** 标签数据展示回调。 */
    var onTagsSelected: ((Int, List<AIQuickTag>) -> Unit)? = null

    override fun bind(position: Int, item: Any) {
        val session = item as ChatSession
        val b = binding as QuickTagBinding

        if (showTags) {
            b.quickTagView.visibility = View.VISIBLE
            (b.guide.container as LinearLayout).visibility = View.GONE
            b.quickTagView.apply {
                setCurrentPageListener { session.version = it }
                // Passes the value onTagsSelected holds right now, so a listener assigned after
                // bind is not seen. onTagClick below is read at tap time instead.
                setShowDataCallback(onTagsSelected)
                val title = this@QuickTagViewHolder.context.getString(
                    if (isCompact) R.string.sign_no_selected_pdf else R.string.ai_tools
                )
                val tagList = AIQuickTags.buildTagList(this@QuickTagViewHolder.context)
                setTags(session.version, title, tagList)
                setOnItemClickListener { index, tag -> onTagClick?.invoke(index, tag) }
            }
        } else {
            b.quickTagView.visibility = View.GONE
            val guide = b.guide
            (guide.container as LinearLayout).visibility = View.VISIBLE
            (guide.container as LinearLayout).setOnClickListener { onTagsSelected?.invoke(0, emptyList()) }
        }
    }
}
