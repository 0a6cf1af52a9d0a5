package ocr

import android.graphics.Rect
import com.zalratec.net.translate.TranslatePDFUploadInfo
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOCRBlock
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOcrResult

/** The image editor keeps a page's recognised text and its upload between visits. */
@RunWith(RobolectricTestRunner::class)
class OcrCacheStoreTest {
    @Test
    fun recognisedBlocksAndUploadComeBackAsWritten() {
        val file = File(Files.createTempDirectory("ocr").toFile(), "page1.json")
        val block = ImageTextOcrResult(
            "paragraph",
            listOf(ImageTextOCRBlock("Hello world", Rect(10, 20, 200, 40), true), ImageTextOCRBlock("no box", null, false)),
            Rect(10, 20, 200, 80)
        )
        val upload = TranslatePDFUploadInfo().apply { uniqueName = "u1"; buck = "b"; oth = "o" }

        OcrCacheStore.writeOcrCache(file, 800, 1200, listOf(block), "u1", upload)
        val cache = OcrCacheStore.readOcrCache(file)!!

        assertEquals(800, cache.uploadWidth)
        assertEquals(1200, cache.uploadHeight)
        assertEquals(listOf(block), cache.results)
        assertNull(cache.results[0].words[1].wordRect)
        assertEquals("u1", cache.remoteInfo!!.uniqueName)
        assertEquals("b", cache.remoteInfo!!.buck)
        assertNull(cache.remoteInfo!!.pack)
    }

    @Test
    fun missingOrBrokenCacheReadsAsNone() {
        val dir = Files.createTempDirectory("ocr").toFile()
        assertNull(OcrCacheStore.readOcrCache(File(dir, "absent.json")))
        val broken = File(dir, "broken.json").apply { writeText("{not json") }
        assertNull(OcrCacheStore.readOcrCache(broken))
    }
}
