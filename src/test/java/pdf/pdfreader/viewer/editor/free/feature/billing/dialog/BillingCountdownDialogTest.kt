package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialog.Cancelable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A paywall's limited offer: three minutes count down on the dialog, which closes when they run out. */
@RunWith(RobolectricTestRunner::class)
class BillingCountdownDialogTest {
    @Test
    fun offerCountsDownAndClosesWhenTimeRunsOut() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val dialog = BillingCountdownDialog(activity, "5", "$4.99")
        var taken = false
        dialog.countdownCallback = object : Cancelable {
            override fun prepare() { taken = true }
            override fun cancel() {}
        }
        dialog.show()
        val binding = dialog.binding!!
        assertTrue(binding.tvTitle.text.contains("5"))
        assertTrue(binding.tvOfferTip.text.contains("$4.99"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("01", binding.tvMinutes.text.toString())
        assertTrue(dialog.isShowing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(dialog.isShowing)
        assertFalse(taken)

        val second = BillingCountdownDialog(activity, "5", "$4.99")
        second.countdownCallback = dialog.countdownCallback
        second.show()
        second.binding!!.btnAction.performClick()
        assertTrue(taken)
        assertFalse(second.isShowing)
    }
}
