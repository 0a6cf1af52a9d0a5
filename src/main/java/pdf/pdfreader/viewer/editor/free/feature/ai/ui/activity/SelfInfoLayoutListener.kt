/*
 * Shows the self-info screen in its final state without typing. It waits for a layout pass in
 * which titleBar, topLayout and rootLayout all have nonzero heights. Then it shrinks
 * videoContainer to 73% of its measured size and pulls it upward with a negative top margin. It
 * fills in and shows the question, the three steps, the status text and the action layout, and
 * starts the activity's shake animation. Only then does it remove itself from rootLayout's
 * observer.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.collections.i_2

/**
 * 视频容器布局监听器
 * 等待布局完成后缩小视频容器并展示全部文字
 */
class SelfInfoLayoutListener(
    private val activity: AISelfInfoActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // All three heights feed the margin calculation, so the work waits until each view has
        // been measured.
        if (activity.getBinding().titleBar.height > 0 && activity.getBinding().topLayout.height > 0 && activity.getBinding().rootLayout.height > 0) {
            val containerWidth = activity.getBinding().videoContainer.width
            val containerHeight = activity.getBinding().videoContainer.height

            // 计算顶部偏移（视频容器在窗口中的Y坐标减去上方视图高度）
            var topMargin = activity.getBinding().videoContainer.let { v ->
                val location = IntArray(2)
                // The window Y of the container minus the title bar height, the top layout height
                // and 3.5% of the root height. Example: Y 600, title bar 150, top layout 200, root
                // 2000 (70) gives 600 − 150 − 200 − 70 = 180, so the top margin is −180.
                v.getLocationInWindow(location)
                location[1]
            } - activity.getBinding().titleBar.height -
                activity.getBinding().topLayout.height -
                (activity.getBinding().rootLayout.height * 0.035).toInt()
            // Clamping at 0 means the negative margin below can only move the container up, never
            // down.
            if (topMargin < 0) topMargin = 0
            val videoLayoutParams = activity.getBinding().videoContainer.layoutParams as ConstraintLayout.LayoutParams
            // These 73% sizes match the starting point used by SelfInfoExpandAnimationListener.
            videoLayoutParams.width = (containerWidth * 0.73f).toInt()
            videoLayoutParams.height = (containerHeight * 0.73f).toInt()
            videoLayoutParams.topMargin = -topMargin
            activity.getBinding().videoContainer.layoutParams = videoLayoutParams

            // 展示标题内容
            activity.getBinding().topLayout.visibility = 0
            activity.getBinding().questionLayout.visibility = 0
            activity.getBinding().questionText.visibility = 0
            activity.getBinding().questionText.setText(2131951839)
            activity.getBinding().subQuestionLayout.visibility = 0
            activity.getBinding().subQuestionText.setText(2131951799)
            activity.getBinding().step1Layout.visibility = 0
            activity.getBinding().step1Text.setText(2131953595)

            // 展示各步骤
            activity.getBinding().step2Layout.visibility = 0
            activity.getBinding().step2Text.setText(2131952428)
            activity.getBinding().step3Layout.visibility = 0
            activity.getBinding().step3Text.setText(2131953696)
            activity.getBinding().statusText.visibility = 0
            activity.getBinding().statusText.setText(i_2.k("", ""))
            activity.getBinding().actionLayout.visibility = 0
            // Alpha is set to 1 so the action layout is fully opaque, not just visible.
            activity.getBinding().actionLayout.alpha = 1f
            activity.startShakeAnimation()
            // The listener removes itself only after a pass in which the condition held, so
            // earlier passes leave it registered.
            activity.getBinding().rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
