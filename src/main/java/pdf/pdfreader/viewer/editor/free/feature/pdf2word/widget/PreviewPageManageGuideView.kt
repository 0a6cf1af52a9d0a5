/*
 * Shows a page-management guide overlay that is built hidden and, during construction, inflates
 * its layout into itself and gathers the required child views into a binding object. Callers
 * position the highlight over a target with alignToView and make the overlay visible themselves,
 * because nothing in this class sets it to VISIBLE. The confirm button passes the registered
 * listener's activity to ReaderPreviewActivity.onGuideConfirmed and then hides the view. The
 * uncheck icon, and any touch after a 300 ms delay, go through hide(), which also stops the Lottie
 * animation and rewinds it. The listener is read only when a click happens, so it may be set at
 * any time after construction.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.ads2.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import app.binding.PageManageGuideBinding
import listeners.PageManageGuideActivityListener
import androidx.viewbinding.ViewBindings

import kotlin.collections.i_2

import styles.ViewStyler

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/**
 * 页面管理引导弹窗
 *
 * 将高亮区域对齐到目标 View，并展示引导文案与动画。
 */
class PreviewPageManageGuideView @JvmOverloads constructor(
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

    interface PageManageGuideClickListener

    // ==================== 私有属性 ====================

    var clickListener: PageManageGuideClickListener? = null

    /**
     * Assigned once in init, and construction throws if any required child is missing, so a built
     * instance always holds a non-null binding even though the type is nullable.
     */
    private val binding: PageManageGuideBinding?

    // ==================== 初始化 ====================

    init {
        // Hidden before inflation so the overlay stays invisible until a caller shows it.
        visibility = View.GONE
        // Inflating with this as the root attaches the layout's views as children of this
        // ConstraintLayout, and the lookups below search those children.
        LayoutInflater.from(context).inflate(R.layout.layout_reader_preview_page_manage_guide, this)
        // 必需的子 View 缺失时抛出异常，消息附带资源名
        fun missingView(id: Int) = NullPointerException(i_2.k("", "") + resources.getResourceName(id))
        // The nullable cast throws ClassCastException if the view with this id has another type.
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.titleView) as AppCompatTextView?
            ?: throw missingView(R.id.titleView)
        val confirmBtn = ViewBindings.findChildViewById<View>(this, R.id.pageManageConfirmBtn) as AppCompatImageView?
            ?: throw missingView(R.id.pageManageConfirmBtn)
        val uncheckIv = ViewBindings.findChildViewById<View>(this, R.id.uncheckIv) as AppCompatImageView?
            ?: throw missingView(R.id.uncheckIv)
        val animationView = ViewBindings.findChildViewById<View>(this, R.id.pageManageAnimationView) as LottieAnimationView?
            ?: throw missingView(R.id.pageManageAnimationView)
        val rootView = ViewBindings.findChildViewById<View>(this, R.id.pageManageRootView)
            ?: throw missingView(R.id.pageManageRootView)
        val cardView = ViewBindings.findChildViewById<View>(this, R.id.pageManageCardView)
            ?: throw missingView(R.id.pageManageCardView)
        val highlightView = ViewBindings.findChildViewById<View>(this, R.id.pageManageHighlightView)
            ?: throw missingView(R.id.pageManageHighlightView)
        val coverTopView = ViewBindings.findChildViewById<View>(this, R.id.pageManageCoverTopView)
            ?: throw missingView(R.id.pageManageCoverTopView)
        binding = PageManageGuideBinding(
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
        ViewStyler.applyStyle(titleView, 3, R.dimen.line_space_0_30)
        // Unlike hide(), this path only sets GONE and leaves the animation's playback and frame as
        // they are.
        confirmBtn.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                clickListener?.let {
                    // The registered listener must also implement PageManageGuideActivityListener
                    // or this cast throws; with no listener set, the activity call is skipped but
                    // the view still hides.
                    ReaderPreviewActivity.onGuideConfirmed((it as PageManageGuideActivityListener).activity)
                }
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
        // Each touch event, including every move, queues its own hide 300 ms later, and repeated
        // hides only set GONE and reset the animation again.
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
            // Rewinding to frame 0 makes the animation start from the beginning the next time the
            // overlay is shown.
            animationView.frame = 0
        }

    }

    /**
     * 动态对齐高亮区域到目标 View 的实际位置和大小。
     */
    fun alignToView(anchorView: View?) {
        // A null anchor leaves the highlight's size and position unchanged.
        if (anchorView == null) return
        binding?.apply {

            val hl = this.highlightView
            val location = IntArray(2)
            // Both the anchor and the highlight's parent are measured in screen coordinates, so
            // their difference does not depend on the containers between them; width and height
            // are zero until the anchor has been laid out.
            anchorView.getLocationOnScreen(location)
            val targetWidth = anchorView.width
            val targetHeight = anchorView.height

            // 获取覆盖父级坐标
            val parentLocation = IntArray(2)
            (hl.parent as android.view.ViewGroup).getLocationOnScreen(parentLocation)

            // Requires the highlight's parent to be a ViewGroup and its params to be
            // MarginLayoutParams, otherwise ClassCastException.
            val params = hl.layoutParams as android.view.ViewGroup.MarginLayoutParams
            params.width = targetWidth
            params.height = targetHeight
            // Example: anchor at screen (120, 300) and parent at (0, 80) give leftMargin 120 and
            // topMargin 220, placing the highlight exactly over the anchor.
            params.leftMargin = location[0] - parentLocation[0]
            params.topMargin = location[1] - parentLocation[1]
            hl.layoutParams = params
        }
    }
    // ==================== 设置回调 ====================

    /**
     * 设置弹窗点击事件监听器
     *
     * @param listener 页面管理引导点击监听器
     */
    fun setOnPageManageGuideClickListener(listener: PageManageGuideClickListener?) {
        this.clickListener = listener
    }
}
