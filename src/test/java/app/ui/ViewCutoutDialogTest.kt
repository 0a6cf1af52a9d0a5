package app.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.R

/** The hint that shows a view under a dimmed overlay with a hole over it. */
@RunWith(RobolectricTestRunner::class)
class ViewCutoutDialogTest {
    @Test
    fun aShowBeforeTheViewIsLaidOutCapturesItOnTheNextShow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val anchor = View(activity)
        val dialog = ViewCutoutDialog(activity, anchor)
        // The view has no size yet: this show fails and is caught.
        dialog.show()

        anchor.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY)
        )
        anchor.layout(0, 0, 200, 80)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull("the snapshot of the view", dialog.findViewById<ImageView>(R.id.snapshot).drawable)
        assertNotNull("the dimmed overlay", dialog.findViewById<ImageView>(R.id.cutout).drawable)
    }
}
