package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget

import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import app.text.PatternStripFilter
import ocr.WordDiffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The image editor's text edit, as OcrEditDialog runs it: a tap on the OCR overlay selects a
 * word, the selection's words go to the first commit's WordDiffer with the edited text, and the
 * edit names the word's old and new text and its place.
 */
@RunWith(RobolectricTestRunner::class)
class OCRSelectionOverlayViewTest {

    private fun tap(view: OCRSelectionOverlayView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** An overlay showing the page's OCR text, one box a line, with the given selection. */
    private fun overlayShowing(text: String, selection: OCRSelectionOverlayView.SelectionRange?, vararg lines: RectF) =
        OCRSelectionOverlayView(RuntimeEnvironment.getApplication()).apply {
            applyUpdate(OCRSelectionOverlayView.OverlayUpdate.OverlayTextUpdate(1, text, "page1", selection, lines.toList()))
        }

    @Test
    fun tappedWordIsEditedInItsPlace() {
        val overlay = overlayShowing("Total due\nHello world", null, RectF(0f, 0f, 100f, 20f), RectF(0f, 30f, 120f, 50f))
        val picked = ArrayList<OCRSelectionOverlayView.SelectionRange?>()
        overlay.selectionListener = OCRSelectionOverlayView.SelectionListener { picked.add(it) }

        // "Hello world": each word gets its share of the line's box, "world" the right half.
        tap(overlay, 100f, 40f)

        assertEquals(listOf(OCRSelectionOverlayView.SelectionRange(1, 1, 1, 1)), picked)
        assertEquals("world", overlay.selectedText)
        val state = overlay.selectionState()!!
        val words = OCRSelectionOverlayView.collectWords(overlay, state.wordMap)
        val edits = WordDiffer.diffWords("there", words)

        assertEquals(1, edits.size)
        assertEquals("world", edits[0].originalText)
        assertEquals("there", edits[0].newText)
        assertEquals(1, edits[0].lineIndex)
        assertEquals(1, edits[0].wordIndex)
    }

    @Test
    fun clearingSeveralWordsDeletesThemFromTheLastWord() {
        val overlay = overlayShowing("Hello world", OCRSelectionOverlayView.SelectionRange(0, 0, 0, 1), RectF(0f, 0f, 120f, 20f))
        val words = OCRSelectionOverlayView.collectWords(overlay, overlay.selectionState()!!.wordMap)
        val edits = WordDiffer.diffWords("", words)

        assertEquals(1, edits.size)
        assertEquals("Hello world", edits[0].originalText)
        // The deleted text ends at the right edge of its last word, where the edit is anchored.
        assertEquals(1, edits[0].wordIndex)
        assertEquals(words.last().anchorX, edits[0].anchorX)
    }

    @Test
    fun editFieldTakesOnlyTheReplacedPartOfTheSource() {
        // The edit field keeps OcrEditDialog's strip filter; a partial replace hands it a sub-range.
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(PatternStripFilter())
        field.setText("Helo")
        field.text.replace(3, 3, "all", 1, 2)

        assertEquals("Hello", field.text.toString())
    }

    @Test
    fun tapOutsideTheTextClearsTheSelection() {
        val overlay = overlayShowing("Hello world", OCRSelectionOverlayView.SelectionRange(0, 0, 0, 1), RectF(0f, 0f, 120f, 20f))
        assertEquals("Hello world", overlay.selectedText)

        tap(overlay, 60f, 200f)

        assertEquals("", overlay.selectedText)
        assertEquals(null, overlay.selectionSnapshot)
    }

    @Test
    fun handleDraggedPastTheOtherKeepsTheFixedEnd() {
        val overlay = overlayShowing("one two six", OCRSelectionOverlayView.SelectionRange(0, 0, 1, 1), RectF(0f, 0f, 120f, 20f))
        // "two" spans 40..80; its start handle hangs below its left edge.
        val handleY = 20f + 8f * overlay.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        overlay.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40f, handleY, 0))
        overlay.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100f, 10f, 0))
        overlay.onTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, 110f, 10f, 0))
        overlay.onTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 110f, 10f, 0))

        assertEquals("two six", overlay.selectedText)
    }
}
