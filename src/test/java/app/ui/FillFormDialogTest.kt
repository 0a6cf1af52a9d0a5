package app.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.InsertCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.R

/** The reader's form-field dialog: a field left without confirming gets its old text back. */
@RunWith(RobolectricTestRunner::class)
class FillFormDialogTest {
    @Test
    fun cancelAfterABlankConfirmPutsTheOldTextBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val dialog = FillFormDialog(activity, 7, 2)
        val inserted = ArrayList<String>()
        dialog.insertCallback = object : InsertCallback {
            override val host: Any? = activity
            override fun onInsert(id: Int, type: Int, time: Long, text: String, changed: Boolean) {
                inserted.add(text)
            }
        }
        // A field that already had text.
        dialog.lastInsertTime = 1000L
        dialog.originalText = "Jane"
        dialog.show()

        dialog.editText!!.setText(" ")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue("a blank text keeps the dialog open", dialog.isShowing)

        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Jane"), inserted)
    }
}
