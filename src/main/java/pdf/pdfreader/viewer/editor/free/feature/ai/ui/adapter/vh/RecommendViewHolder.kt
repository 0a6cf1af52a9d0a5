package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import androidx.viewbinding.ViewBinding
import app.binding.TextPairRootBinding
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * A content-text click calls styleListener with false, an action-text click with true.
 */
class RecommendViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {


    /** Told (position, whether the action text was tapped, the recommended session). */
    var styleListener: ((Int, Boolean, ChatSession) -> Unit)? = null


    override fun bind(position: Int, item: Any) {
        val session = item as ChatSession
        val b = binding as TextPairRootBinding
        b.primaryText.text = session.sessionName
        b.primaryText.setOnViewClick(TagClickListener(this,position,session,0))
        // Kind 0 of this package's item click dispatcher, copied here: the action text asks for the session's style.
        b.secondaryText.setOnViewClick { styleListener?.invoke(position, true, session) }
    }


}
