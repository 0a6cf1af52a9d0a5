package app.layout2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewHeightHelperTest {

    @Test
    fun heightTallerThanTheScreenFallsBackToSeventyPercent() {
        val panel = ConstraintLayout(RuntimeEnvironment.getApplication())
        panel.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        val screen = panel.resources.displayMetrics.heightPixels

        ViewHeightHelper.setHeightLimit(panel, screen * 2)

        assertEquals(Math.round(screen * 0.7f), panel.layoutParams.height)
    }
}
