package pdf.pdfreader.viewer.editor.free.pic.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The scan adjust list reads its pictures unturned, fitted to the size it asks for. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilTest {
    @Test
    fun unturnedPictureIsReadSampledToTheAskedSize() {
        val file = File(Files.createTempDirectory("pic").toFile(), "page.png")
        FileOutputStream(file).use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val bitmap = runBlocking {
            BitmapUtil.getBitmapFromFilePath(file.path, RuntimeEnvironment.getApplication(), 100, 100, null, false)
        }!!

        // Halved once: a second halving would leave it 75 high, under the asked 100.
        assertEquals(200, bitmap.width)
        assertEquals(150, bitmap.height)
    }
}
