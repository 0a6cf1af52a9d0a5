package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs

/** The password dialog's forgotten-password link: which way it goes for the app's security state. */
@RunWith(RobolectricTestRunner::class)
class FileParserTest {
    private fun stateNow(context: Context): FileParser.SecurityState {
        var state: FileParser.SecurityState? = null
        FileParser.verifySecurity(context, PdfPreviewEntity()) { state = it; null }
        return state!!
    }

    @Test
    fun forgottenPasswordGoesByTheSecurityQuestionAndTheKeptPassword() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(FileParser.SecurityState.NOT_SET_UP, stateNow(context))

        SecurityData.getInstance(context).apply { isSetUp = true }.save(context)
        assertEquals(true, SecurityPrefs.isConfigured())
        assertEquals(FileParser.SecurityState.NO_PASSWORD_KEPT, stateNow(context))

        SecurityData.getInstance(context).apply { encryptedPassword = "sealed" }.save(context)
        assertEquals(FileParser.SecurityState.RESET, stateNow(context))
    }
}
