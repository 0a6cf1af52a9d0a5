package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel.PanelState

@RunWith(RobolectricTestRunner::class)
class HeightBasedSlidingPanelTest {
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    private fun drag(panel: HeightBasedSlidingPanel, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to (fromY + toY) / 2,
            MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY).withIndex()) {
            // Slow moves (500 ms apart): the panel goes by where it is let go, not by a fling.
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500L, pair.first, 10f, pair.second, 0))
        }
        settle()
    }

    @Test
    fun opensHalfDragsToFullAndHidesWhenLetGoLow() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val panel = HeightBasedSlidingPanel(container.context)
        container.addView(panel, FrameLayout.LayoutParams(-1, 0))
        val states = ArrayList<HeightBasedSlidingPanelHelper.PanelState>()
        panel.helper.listener = { states.add(it) }
        panel.setFullHeight(1000)
        assertEquals(1000f, panel.translationY)
        assertEquals(900, panel.layoutParams.height)

        panel.show(PanelState.HALF_EXPANDED)
        settle()
        assertEquals(PanelState.HALF_EXPANDED, panel.getCurrentState())
        assertEquals(400f, panel.translationY, 0.5f)

        // Up by 200: 80% of the height shows, nearer the full height (85%) than half (60%).
        drag(panel, 500f, 300f)
        assertEquals(PanelState.FULLY_EXPANDED, panel.getCurrentState())
        assertEquals(150f, panel.translationY, 0.5f)

        // Down to 20% showing, below the closing share (30%): it hides.
        drag(panel, 300f, 950f)
        assertEquals(PanelState.HIDDEN, panel.getCurrentState())
        assertEquals(1000f, panel.translationY, 0.5f)
        assertEquals(listOf(HeightBasedSlidingPanelHelper.PanelState.HALF_EXPANDED, HeightBasedSlidingPanelHelper.PanelState.FULLY_EXPANDED, HeightBasedSlidingPanelHelper.PanelState.HIDDEN), states)
    }
}
