/*
 * Binds a chat message chip whose text is session.language, with a day or night background taken
 * from the current night mode. One of its state views is shown according to session.displayType.
 * It uses the same codes as the loading row but has no loading view, and retry taps go to a
 * RetryClickListener built with 2, this holder and the session.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.RetryBinding
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import retry.RetryClickListener

class RetryViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {

    var tagClickListener: TagClickListener? = null

    override fun bind(position: Int, item: Any) {
        val session = item as ChatSession
        val b = binding as RetryBinding

        // 显示消息文本
        b.messageText.text = session.language
        val isNight = context.isNightMode()


        // 按夜间模式设置背景
        b.messageText.setBackgroundResource(if (isNight) R.drawable.ai_chip_next_night else R.drawable.ai_chip_next)

        b.errorRetryView.setErrorClickListener(RetryClickListener(2,this,session))


        // 切换可见性
        when (session.displayType) {
            200 -> {
                b.normalStateView.visibility = View.VISIBLE
                b.failedStateView.visibility = View.GONE
                b.errorRetryView.visibility = View.GONE
            }
            201 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.VISIBLE
                b.errorRetryView.visibility = View.VISIBLE
            }
            // Hides all three views and leaves the row empty. Values outside 200 to 203 keep the
            // visibilities from the previous bind.
            202 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.GONE
                b.errorRetryView.visibility = View.GONE
            }
            203 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.VISIBLE
                b.errorRetryView.visibility = View.GONE
            }
        }
    }

}
