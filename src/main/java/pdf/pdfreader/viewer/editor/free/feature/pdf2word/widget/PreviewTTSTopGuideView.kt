/*
 * Shows a text-to-speech guide overlay that is built hidden, inflates its own layout and fails
 * construction if any required child view is absent. During init it also builds the title from a
 * string resource and ends it with an arrow icon drawn by an image span. Callers move the
 * highlight onto a target with alignToView and show the overlay themselves. Confirming reports the
 * listener's activity to ReaderPreviewActivity.onGuideConfirmed and hides the view, while the
 * uncheck icon and any touch, after 300 ms, run hide(), which also resets the Lottie animation.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.ads2.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import app.binding.TTSTopGuideBinding
import listeners.TTSGuideActivityListener
import androidx.viewbinding.ViewBindings

import kotlin.collections.i_2

import text.span.CenteredImageSpan

import styles.ViewStyler

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/**
 * 文本转语音（TTS）预览页面引导弹窗
 *
 * 将高亮区域对齐到目标 View，并展示带箭头图标的引导文案与动画。
 */
class PreviewTTSTopGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // ==================== 常量 ====================
    companion object {
        const val DEFAULT_STATE = 0
    }

    // ==================== 点击事件回调接口 ====================

    interface TTSGuideClickListener

    // ==================== 私有属性 ====================

    var clickListener: TTSGuideClickListener? = null

    /**
     * Set only in init; any missing child throws before this assignment, so a constructed view
     * never has a null binding.
     */
    private val binding: TTSTopGuideBinding?

    // ==================== 初始化 ====================

    init {
        // Kept GONE from the start so the guide appears only when a caller makes it visible.
        visibility = View.GONE
        // Using this as the root adds the inflated views as children, which the lookups below then
        // search.
        LayoutInflater.from(context).inflate(R.layout.layout_reader_preview_tts_top_guide, this)
        // 必需的子 View 缺失时抛出异常，消息附带资源名
        fun missingView(id: Int) = NullPointerException(i_2.k("", "") + resources.getResourceName(id))
        // Besides the null check, the cast throws ClassCastException when the id belongs to a view
        // of another type.
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.titleView) as AppCompatTextView?
            ?: throw missingView(R.id.titleView)
        val confirmBtn = ViewBindings.findChildViewById<View>(this, R.id.confirmBtn) as AppCompatImageView?
            ?: throw missingView(R.id.confirmBtn)
        val uncheckIv = ViewBindings.findChildViewById<View>(this, R.id.uncheckIv) as AppCompatImageView?
            ?: throw missingView(R.id.uncheckIv)
        val animationView = ViewBindings.findChildViewById<View>(this, R.id.animationView) as LottieAnimationView?
            ?: throw missingView(R.id.animationView)
        val rootView = ViewBindings.findChildViewById<View>(this, R.id.rootView)
            ?: throw missingView(R.id.rootView)
        val cardView = ViewBindings.findChildViewById<View>(this, R.id.cardView)
            ?: throw missingView(R.id.cardView)
        val highlightView = ViewBindings.findChildViewById<View>(this, R.id.highlightView)
            ?: throw missingView(R.id.highlightView)
        val coverTopView = ViewBindings.findChildViewById<View>(this, R.id.coverTopView)
            ?: throw missingView(R.id.coverTopView)
        binding = TTSTopGuideBinding(
            this,
            titleView,
            confirmBtn,
            uncheckIv,
            animationView,
            rootView,
            cardView,
            highlightView,
            coverTopView,
        )
        val rawTitle = resources.getString(R.string.file_reader_pdf_to_tts)
        // One space is added here and another when the SpannableString is built, so the text ends
        // in two spaces: the first separates the words from the arrow, and the icon is drawn over
        // the second. Example: a 6-character title becomes 8 characters, and the image covers
        // index 7 to 8.
        val plainTitle = "$rawTitle "
        // 末尾空格位放置箭头图标
        val title = SpannableString("$plainTitle ")


        val imageSpan = CenteredImageSpan(context, R.drawable.icon_desc_arrow_right)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the icon from spreading onto text inserted at either
        // edge.
        title.setSpan(
            imageSpan,
            title.length - 1,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        titleView.text = title
        ViewStyler.applyStyle(titleView, 3, R.dimen.line_space_0_30)

        confirmBtn.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                clickListener?.let {
                    // The listener must also implement TTSGuideActivityListener or the cast
                    // throws; without a listener only the hiding below happens.
                    ReaderPreviewActivity.onGuideConfirmed((it as TTSGuideActivityListener).activity)
                }
                // Only the visibility changes here; the animation is not cancelled or rewound as
                // it is in hide().
                visibility = View.GONE
            }
        })
        uncheckIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hide()
            }
        })


    }


    /** 触摸后延迟隐藏引导 */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event queues a separate delayed hide, and extra hides repeat the same reset
        // without other effect.
        postDelayed({
            hide()
        }, 300)
        return super.onTouchEvent(event)
    }

    // ==================== 状态管理 ====================

    /**
     * 隐藏弹窗并重置动画
     */
    fun hide() {
        binding?.apply {
            visibility = View.GONE
            animationView.cancelAnimation()
            // Frame 0 makes the next showing play the animation from its start.
            animationView.frame = 0
        }

    }

    /**
     * 动态对齐高亮区域到目标 View 的实际位置和大小。
     */
    fun alignToView(anchorView: View?) {
        // With no anchor, the highlight keeps its current bounds.
        if (anchorView == null) return
        binding?.apply {

            val hl = this.highlightView
            val location = IntArray(2)
            // Screen positions for both the anchor and the parent cancel out the offsets of
            // intermediate containers; an anchor not yet laid out gives zero width and height.
            anchorView.getLocationOnScreen(location)
            val targetWidth = anchorView.width
            val targetHeight = anchorView.height

            // 获取覆盖父级坐标
            val parentLocation = IntArray(2)
            (hl.parent as android.view.ViewGroup).getLocationOnScreen(parentLocation)

            // The parent must be a ViewGroup and the params MarginLayoutParams, otherwise
            // ClassCastException.
            val params = hl.layoutParams as android.view.ViewGroup.MarginLayoutParams
            params.width = targetWidth
            params.height = targetHeight
            // Example: anchor at (40, 500) on screen and parent at (0, 120) give margins 40 and
            // 380.
            params.leftMargin = location[0] - parentLocation[0]
            params.topMargin = location[1] - parentLocation[1]
            hl.layoutParams = params
        }
    }

    // ==================== 设置回调 ====================

    /**
     * 设置弹窗点击事件监听器
     *
     * @param listener TTS 引导点击监听器
     */
    fun setOnTTSGuideClickListener(listener: TTSGuideClickListener?) {
        this.clickListener = listener
    }
}
