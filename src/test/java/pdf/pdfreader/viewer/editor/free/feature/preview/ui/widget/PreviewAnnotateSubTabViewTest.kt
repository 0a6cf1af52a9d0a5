package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.R

@RunWith(RobolectricTestRunner::class)
class PreviewAnnotateSubTabViewTest {
    @Test
    fun collapsingTheExpandedTabLeavesNoTabSelected() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tabs = PreviewAnnotateSubTabView(activity)
        activity.setContentView(tabs)
        tabs.selectTab(102)
        shadowOf(Looper.getMainLooper()).idle()

        tabs.selectTab(PreviewAnnotateSubTabView.DEFAULT_TYPE)
        // A refresh (as after a rotation) shows the tabs by the selected type.
        tabs.refreshSelection()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PreviewAnnotateSubTabView.DEFAULT_TYPE, tabs.selectType)
        assertFalse(tabs.findViewById<AnnotateTabExpandView>(R.id.portrait_tab102).isSelected)
    }
}
