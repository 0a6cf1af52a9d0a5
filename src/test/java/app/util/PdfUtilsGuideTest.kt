package app.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog

/** The PDF-to-image picture screen's guide, as its resume asks for it before leaving. */
@RunWith(RobolectricTestRunner::class)
class PdfUtilsGuideTest {

    /** A screen the guide can end, as the picture screen is. */
    class HostActivity : FragmentActivity(), GuideDialog.Callback {
        var finished = 0
        override fun finishWithAdIfNeeded() {
            finished++
        }
    }

    @Test
    fun showsOnceAndItsButtonEndsItAtTheHost() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        assertTrue(PdfUtils.showGuideIfNeeded(activity))
        ShadowLooper.idleMainLooper()
        val guide = activity.supportFragmentManager.findFragmentByTag(GuideDialog.TAG) as GuideDialog?
        assertNotNull(guide)

        guide!!.requireView().findViewById<View>(R.id.guide_done).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.finished == 1)
        assertNull(activity.supportFragmentManager.findFragmentByTag(GuideDialog.TAG))

        // Shown once on this install: the next screen leaves without it.
        assertFalse(PdfUtils.showGuideIfNeeded(activity))
    }
}
