package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TypingJobManagerTest {
    private class Typed : TypingJobManager.AnswerListener {
        val steps = ArrayList<String>()
        var finished: CharSequence? = null
        override fun onText(text: CharSequence) { steps.add(text.toString()) }
        override fun onFinished(text: CharSequence) { finished = text }
    }

    private fun type(text: String, isLock: Boolean): Pair<Typed, Pair<Int, CharSequence>> {
        val typed = Typed()
        TypingJobManager.answerListener = typed
        var end: Pair<Int, CharSequence>? = null
        TypingJobManager.start(text, isLock, null, { index, answer -> end = Pair(index, answer) }, 0)
        val deadline = System.currentTimeMillis() + 10_000
        while (typed.finished == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return Pair(typed, end!!)
    }

    @Test
    fun typesTheAnswerOutAndStopsALockedOneAt140Letters() {
        val (typed, end) = type("**Summary**: the cat sat.", false)
        // The answer is cleared, then typed letter by letter, then given whole with its bold part.
        assertEquals(listOf("", "", "S", "Su", "Sum"), typed.steps.subList(0, 5))
        assertEquals("Summary: the cat sat.", end.second.toString())
        assertEquals(-1, end.first)
        val bold = (end.second as Spanned).getSpans(0, end.second.length, StyleSpan::class.java).single()
        assertEquals("Summary", end.second.subSequence((end.second as Spanned).getSpanStart(bold), (end.second as Spanned).getSpanEnd(bold)).toString())

        val long = "x".repeat(300)
        val (lockedTyped, lockedEnd) = type(long, true)
        assertEquals(140, lockedTyped.steps.last().length + 1)
        assertTrue(lockedEnd.first in 138..140)
        assertEquals(lockedEnd.first, lockedTyped.finished!!.length)
    }
}
