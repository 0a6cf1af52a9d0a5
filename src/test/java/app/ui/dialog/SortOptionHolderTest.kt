package app.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import app.binding.ItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder

/**
 * The recycle bin's sort sheet: its confirm hands the order and whether anything changed since
 * the sheet opened (the bin reloads its list then).
 */
@RunWith(RobolectricTestRunner::class)
class SortOptionHolderTest {
    private fun confirm(change: (ItemViewHolder) -> Unit): Any? {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val sheet = SortOptionHolder(activity, RecycleBinSortOrder())
        var changed: Any? = null
        sheet.listener = { _, flag -> changed = flag; Unit }
        sheet.show()
        val binding = sheet.binding as ItemViewHolder
        change(binding)
        binding.extraOption.performClick()
        return changed
    }

    @Test
    fun confirmSaysWhetherTheOrderChanged() {
        assertEquals("nothing changed", false, confirm { })
        assertEquals("only the direction changed", true, confirm { it.descendingButton.performClick() })
        assertEquals("every setting changed", true, confirm {
            it.descendingButton.performClick()
            it.sizeOption.performClick()
            it.dateOption.performClick()
            it.typeOption.performClick()
            it.nameOption.performClick()
        })
    }
}
