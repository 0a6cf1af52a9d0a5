/*
 * On each layout of the TextView, positions the Group so the container's right edge sits offset
 * past the end of the TextView's first line. The position is pulled back when the container would
 * run past the TextView's width minus offset.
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
 */
class TextAlignLayoutListener(
    val container: FrameLayout,
    val offset: Int,
    val group: Group,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val layout = (v as TextView).layout
        // Before the text is laid out, or when there are no lines, there is nothing to measure.
        if (layout == null || layout.lineCount < 1) return

        // E.g. a first line of 200 px, a container of 50 and an offset of 10 give 200 - 50 + 10 =
        // 160.
        var calculatedStart = (layout.getLineWidth(0) - container.measuredWidth + offset).toInt()

        // 边界校正：超出右边界时回拽
        if (calculatedStart + container.measuredWidth > v.measuredWidth - offset) {
            // With a 180 px TextView, 160 + 50 > 170, so the start becomes 180 + 10 - 50 = 140.
            calculatedStart = v.measuredWidth + offset - container.measuredWidth
        }

        val finalStart = calculatedStart
        // Posted so that setX runs after the current layout pass.
        container.post { group.setX(finalStart.toFloat()) }
    }
}
