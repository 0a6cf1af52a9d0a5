/*
 * Positions a Group from the width of a TextView's first line on every layout change of that
 * TextView. Both mode branches compute the start as first-line width minus container width plus
 * offset. They pull it back when the container's right side would pass the TextView width minus
 * offset, then post group.setX through the container. The mode 0 branch adds a container null test
 * to its guard.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/**
 * 根据 TextView 第一行文字宽度计算 [container] 的横向位置，超出右边界时回拽到边界内。
 *
 * @param container 需要跟随文字定位的容器
 * @param offset 间距偏移量
 * @param group 与容器一同处理的 Group
 * @param mode 模式标识（0 时额外判断 container 非空）
 */
class TextWidthAlignListener(
    val container: FrameLayout,
    val offset: Int,
    val group: Group,
    val mode: Int
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val group = group
        val offset = offset
        val container = container

        // Both branches give the same x for the same input.
        when (mode) {
            0 -> {
                val textView = v as TextView
                val layout = textView.layout
                // With no layout yet, or no lines, nothing is positioned.
                if (layout != null && layout.lineCount >= 1 && container != null) {
                    // E.g. a line width of 120, a container of 40 and an offset of 8 give 120 - 40
                    // + 8 = 88.
                    val lineStart = layout.getLineWidth(0) - container.measuredWidth
                    val adjust = lineStart + offset
                    var adjustedX = adjust.toInt()
                    // With a 110 px TextView, 88 + 40 > 102, so x becomes 110 + 8 - 40 = 78.
                    if (adjustedX + container.measuredWidth > textView.measuredWidth - offset) {
                        adjustedX = (textView.measuredWidth + offset - container.measuredWidth)
                    }
                    val x = adjustedX
                    // Posting defers setX until after the current layout pass.
                    container.post {
                        group.setX(x.toFloat())
                    }
                }
            }
            else -> {
                val layout = (v as TextView).layout
                // Same guard as mode 0, without the container test.
                if (layout != null && layout.lineCount >= 1) {
                    val lineStartAdjust = layout.getLineWidth(0) - container.measuredWidth
                    val delta = lineStartAdjust + offset
                    var adjustedX = delta.toInt()
                    // Same clamp as mode 0; e.g. 88 + 40 > 102 gives 78 for a 110 px TextView.
                    if (adjustedX + container.measuredWidth > v.measuredWidth - offset) {
                        adjustedX = (v.measuredWidth + offset - container.measuredWidth)
                    }
                    val x = adjustedX
                    container.post {
                        group.setX(x.toFloat())
                    }
                }
            }
        }
    }
}
