/*
 * Shows a chat reply split into a title and a content text that can collapse to one ellipsized
 * line, plus a state block picked by session.displayType. bind decides whether collapsing is
 * needed and restores the stored state from session.translated. A tap on the expand icon goes
 * through ViewClickCallback to toggleExpand, which animates the text height and writes the new
 * state back to the session. runningAnimator holds the one animation in flight so that a rebind or
 * a new toggle cancels it first, and the icon is selected exactly while the text is collapsed.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.binding.LoadingBinding
import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class LoadingViewHolder(binding: LoadingBinding) : BaseViewHolder(binding) {

    val duration = 300L
    /**
     * The widest single line shown without collapsing: screen width less both chat margins and
     * dp_60. For example, 1080 px less 40, 40 and 180 px leaves 820 px. At zero or below, bind
     * never offers collapsing.
     */
    val maxTextWidth = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.app_ai_chat_horizontal_margin) -context.resources.getDimensionPixelSize(R.dimen.app_ai_chat_vertical_margin)- context.resources.getDimensionPixelSize(R.dimen.dp_60)

    var itemClickListener: ItemClickListener? = null

    /** 展开/收起结束后的回调 */
    var onExpandFinished: (() -> Unit)? = null

    /**
     * Cancelling a running ValueAnimator also calls its end listeners, so cancelling this one runs
     * its doOnEnd block, restoring WRAP_CONTENT and calling onExpandFinished.
     */
    var runningAnimator: ValueAnimator? = null

    override fun bind(position: Int, item: Any) {
        val session = item as ChatSession
        // A recycled holder may still be animating an earlier row, and that animation must not
        // resize this row's text.
        runningAnimator?.cancel()
        runningAnimator = null
        val b = binding as LoadingBinding

        b.expandIcon.setOnViewClick(ViewClickCallback(this,session,position))

        // When splitPair gives null, both text views keep the text they already hold, and that
        // text is what gets measured below.
        val pair = AiHelper.splitPair(session.language)
        val textView = b.contentText

        if (pair != null) {
            b.titleText.text = pair.first
            textView.text = pair.second
        }

        val textStr = textView.text.toString()

        // Collapsing applies only to non-blank text that has a line break or whose one-line width
        // passes maxTextWidth. With 820 px, a 1000 px line collapses, while a 600 px line without
        // '\n' shows in full with the icon hidden.
        val needHide = textStr.isNotBlank() && run {
            if (maxTextWidth <= 0) return@run false
            textStr.contains('\n') ||
                    textView.paint.measureText(textStr) > maxTextWidth
        }
        if (needHide) {
            // session.translated is the stored expanded flag, so a rebind shows the row as it was
            // last toggled.
            applyExpanded(session.translated)
        }else{
            b.expandIcon.visibility = View.GONE
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null

        }

        b.errorRetryView.setErrorClickListener(ErrorRetryListener(0,this,session))


        // Only 200 to 203 are handled; any other value leaves the four views as the previous bind
        // set them. Only 202 shows loadingStateView, and only 201 shows errorRetryView.
        when (session.displayType) {
            200 -> {
                b.normalStateView.visibility = View.VISIBLE
                b.failedStateView.visibility = View.GONE
                b.loadingStateView.visibility = View.GONE
                b.errorRetryView.visibility = View.GONE
            }
            201 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.VISIBLE
                b.loadingStateView.visibility = View.GONE
                b.errorRetryView.visibility = View.VISIBLE
            }
            202 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.GONE
                b.loadingStateView.visibility = View.VISIBLE
                b.errorRetryView.visibility = View.GONE
            }
            203 -> {
                b.normalStateView.visibility = View.GONE
                b.failedStateView.visibility = View.VISIBLE
                b.loadingStateView.visibility = View.GONE
                b.errorRetryView.visibility = View.GONE
            }
        }
    }


    /**
     * 展开/收起内容文本，带高度动画。
     */
    fun toggleExpand(session: ChatSession, position: Int, expanded: Boolean) {
        // 取消正在执行的动画
        runningAnimator?.cancel()

        val textView = (binding as LoadingBinding).contentText

        // With no width yet there is nothing to measure against, so the same call is queued on the
        // view with post and tried again.
        if (textView.width <= 0) {
            textView.post {
                toggleExpand(session, position, expanded)
            }
            return
        }

        // 计算折叠高度（1 行）
        textView.maxLines = 1
        // Both heights are measured at the current width with unbounded height, first capped to
        // one line and then unlimited. maxLines stays unlimited afterwards, so during a collapse
        // the whole text stays laid out and is clipped by the shrinking height.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(textView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val collapsedHeight = textView.measuredHeight

        // 计算完全展开高度（无行数限制）
        textView.maxLines = Int.MAX_VALUE
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(textView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val expandedHeight = textView.measuredHeight

        // Text that fits on one line has nothing to animate, so the state, icon and callback are
        // applied at once.
        if (collapsedHeight >= expandedHeight) {
            // 文本行数≤1，无需动画，直接切换状态
            session.translated = expanded
            (binding as LoadingBinding).expandIcon.isSelected = !expanded
            applyExpanded(expanded)
            onExpandFinished?.invoke()
            return
        }

        // For example, with collapsed 48 px and expanded 144 px, expanding animates 48 to 144 and
        // collapsing animates 144 to 48, over 300 ms with deceleration.
        val fromHeight = if (expanded) collapsedHeight else expandedHeight
        val toHeight = if (expanded) expandedHeight else collapsedHeight

        val lp = textView.layoutParams
        // Setting the start height first keeps the text from jumping to its full size before the
        // first frame.
        lp.height = fromHeight
        textView.layoutParams = lp

        val animator = ValueAnimator.ofInt(fromHeight, toHeight).apply {
            duration = this@LoadingViewHolder.duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val params = textView.layoutParams
                params.height = it.animatedValue as Int
                textView.layoutParams = params
            }
            // The fixed height serves only the animation. The end block restores WRAP_CONTENT so
            // later text changes can resize the view, then applies the final line limit, which is
            // one line with an ellipsis when collapsed.
            doOnEnd {
                val params = textView.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = params
                applyExpanded(expanded)
                onExpandFinished?.invoke()
            }
            // 动画开始时更新数据状态和图标
            doOnStart {
                // The session and icon change at the start rather than the end, so a quick second
                // tap already reads the new icon state.
                session.translated = expanded
                (binding as LoadingBinding).expandIcon.isSelected = !expanded
                if (expanded) {
                    textView.maxLines = Int.MAX_VALUE
                    textView.ellipsize = null
                }
            }
        }
        animator.start()
        runningAnimator = animator
    }

    /**
     * Sets the expanded or collapsed look without animation. It always shows the icon, so bind
     * calls it only when collapsing is needed.
     */
    fun applyExpanded(expanded: Boolean) {
        (binding as LoadingBinding).expandIcon.apply {
            visibility = View.VISIBLE
            isSelected = !expanded
        }
        val textView = (binding as LoadingBinding).contentText
        if (expanded) {
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null
        } else {
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

}
