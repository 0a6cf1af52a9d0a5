package app.pdf.preview

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.FileListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pdf.pdfreader.viewer.editor.free.R
import selection.AiPicker
import selection.PreviewImageViewModel

/** The PDF-to-image page grid: checks pick pages into AiPicker's selection in the order picked. */
@RunWith(RobolectricTestRunner::class)
class FileListAdapterTest {

    @After
    fun clear() = AiPicker.reset()

    private fun grid(pages: Int, external: Boolean): Pair<FileListAdapter, List<FileListAdapter.FileListHolder>> {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val adapter = FileListAdapter(PreviewImageViewModel())
        adapter.isExternal = external
        adapter.itemWidth = 40
        adapter.itemHeight = 40
        repeat(pages) { adapter.items.add(FileListItem().apply { pageIndex = it }) }
        // The grid as the screen shows it: every page laid out in a list tall enough for all.
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 400, 4000)
        val holders = (0 until pages).map { list.findViewHolderForAdapterPosition(it) as FileListAdapter.FileListHolder }
        return adapter to holders
    }

    private fun FileListAdapter.FileListHolder.tapCheck() = itemView.findViewById<CheckBox>(R.id.page_check).performClick()

    @Test
    fun pagesArePickedInOrderAndUnpickingRenumbers() {
        val (adapter, holders) = grid(3, external = false)
        holders[2].tapCheck()
        holders[0].tapCheck()
        assertEquals(listOf(2, 0), AiPicker.currentSelection().map { it.pageIndex })
        assertEquals(2, adapter.items[0].selectOrder)

        holders[2].tapCheck()
        assertFalse(adapter.items[2].isSelected)
        assertEquals(listOf(0), AiPicker.currentSelection().map { it.pageIndex })
        assertEquals(1, adapter.items[0].selectOrder)
    }

    @Test
    fun fileFromOutsideStopsAt24Pages() {
        val (adapter, holders) = grid(25, external = true)
        holders.forEach { it.tapCheck() }
        assertEquals(24, AiPicker.currentSelection().size)
        assertTrue(adapter.items[23].isSelected)
        assertFalse(adapter.items[24].isSelected)
    }

    @Test
    fun selectAllKeepsThePickOrderAndDeselectAllClears() {
        val (adapter, holders) = grid(3, external = false)
        holders[1].tapCheck()
        PreviewImageViewModel().selectAll(adapter.items)
        assertEquals(listOf(1, 0, 2), AiPicker.currentSelection().map { it.pageIndex })
        assertEquals(listOf(2, 1, 3), adapter.items.map { it.selectOrder })

        PreviewImageViewModel().deselectAll()
        assertTrue(AiPicker.currentSelection().isEmpty())
        assertTrue(adapter.items.none { it.isSelected })
    }
}
