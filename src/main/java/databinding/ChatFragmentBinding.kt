package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView

/**
 * The AI chat screen's views: the message list above the question bar, inside a container that
 * also anchors the chat's popups (popupAnchorView marks where a popup points).
 */
class ChatFragmentBinding(
    private val rootView: FrameLayout,
    @JvmField val chatRecyclerView: AIChatRecyclerView,
    @JvmField val askQuestionView: AskQuestionView,
    @JvmField val guideContainer: FrameLayout,
    @JvmField val popupAnchorView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatFragmentBinding {
            val context = inflater.context
            val root = FrameLayout(context)
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val list = AIChatRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val ask = AskQuestionView(context)
            column.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            column.addView(ask, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val anchor = View(context).apply { visibility = View.GONE }
            root.addView(anchor, FrameLayout.LayoutParams(1, 1))
            return ChatFragmentBinding(root, list, ask, root, anchor)
        }
    }
}
