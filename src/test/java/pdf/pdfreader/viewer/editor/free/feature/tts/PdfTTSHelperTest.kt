package pdf.pdfreader.viewer.editor.free.feature.tts

import android.os.Looper
import android.speech.tts.TextToSpeech
import lib.zj.pdfeditor.TestPdfs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState

@RunWith(RobolectricTestRunner::class)
class PdfTTSHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun release() = PdfTTSHelper.release()

    /** Runs the main looper until [done] holds (the speech engine calls back on it), at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The engine the player started; the device reports it ready, as an engine does. */
    private fun engine(): ShadowTextToSpeech {
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).onInitListener } != null }
        val shadow = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        shadow.onInitListener.onInit(TextToSpeech.SUCCESS)
        return shadow
    }

    @Test
    fun readsThePagesAloudSentenceBySentenceWithPauseAndSpeed() {
        val file = TestPdfs.make(context, "read.pdf", null, "First sentence. Second one!", "", "Third page text.")
        PdfTTSHelper.setSpeed(1.5f)
        PdfTTSHelper.startReading(PdfPreviewEntity(file))
        val engine = engine()

        // Page 1's sentences are queued together; the engine's callbacks stay queued meanwhile, so
        // that the second's end does not already start page 3 before the list is read.
        waitQuietly { engine.spokenTextList.size >= 2 }
        assertEquals(listOf("First sentence.", "Second one!"), engine.spokenTextList)
        val params = ReflectionHelpers.getField<android.os.Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams")
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))

        // The last sentence of page 1 done, reading skips the empty page 2 and goes on with page 3.
        waitFor { engine.spokenTextList.size >= 3 }
        assertEquals("Third page text.", engine.lastSpokenText)
        waitFor { PdfTTSHelper.stateFlow.replayCache.lastOrNull() is TTSPlayState.TTSCompleted }

        PdfTTSHelper.pause()
        waitFor { engine.isStopped }
        assertTrue(PdfTTSHelper.stateFlow.replayCache.last() is TTSPlayState.Pause)
    }

    /** Waits for [done] without running the main looper, so the engine's callbacks stay queued. */
    private fun waitQuietly(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun readsFromTheSelectedSentenceAndNextSkipsAhead() {
        val file = TestPdfs.make(context, "select.pdf", null, "One two. Three four. Five six.")
        // The selection's box lies on the word "Three".
        val three = lib.zj.pdfeditor.ReaderPDFCore(context, file.path).textLines(0)[0].first { it.c == 'T' }
        PdfTTSHelper.startReading(PdfPreviewEntity(file), 0, pdf.pdfreader.viewer.editor.free.tts.TTSTriggerText(0, android.graphics.RectF(three)))
        val engine = engine()
        waitQuietly { engine.spokenTextList.size >= 2 }
        assertEquals(listOf("Three four.", "Five six."), engine.spokenTextList)

        // "Three four." starts; next goes on with the sentence after it.
        shadowOf(Looper.getMainLooper()).runOneTask()
        waitQuietly { PdfTTSHelper.stateFlow.replayCache.lastOrNull() is TTSPlayState.Play }
        PdfTTSHelper.getPlayer().skipToNext()
        waitQuietly { engine.spokenTextList.size >= 3 }
        assertEquals("Five six.", engine.spokenTextList[2])
    }
}
