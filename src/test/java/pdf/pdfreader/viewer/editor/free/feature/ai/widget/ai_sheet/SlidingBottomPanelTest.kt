package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.R

@RunWith(RobolectricTestRunner::class)
class SlidingBottomPanelTest {
    @Test
    fun tapOnScrimAboveTheSheetHidesThePanel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = SlidingBottomPanel(activity)
        activity.setContentView(panel)
        panel.setPanelState(SlidingBottomSheetHelper.PanelState.HALF)
        shadowOf(Looper.getMainLooper()).idle()
        val scrim = panel.findViewById<View>(R.id.scrim)
        assertEquals(View.VISIBLE, scrim.visibility)

        // A short tap near the top, above the half open sheet.
        val t = SystemClock.uptimeMillis()
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, scrim.visibility)
        assertEquals(SlidingBottomSheetHelper.PanelState.HIDDEN, panel.getPanelStateEnum())
    }
}
