package resolver

import android.content.Context
import android.provider.Settings

/**
 * The id the PDF-to-Word engine's library download is asked under (PDF2WordHelper, cached in
 * AdConfigPrefs.cachedTitle): this device's Android id, or [fallback] when the device gives none.
 */
object PdfTitleResolver {
    @JvmStatic
    fun resolveTitle(context: Context, fallback: String): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (id.isNullOrEmpty()) fallback else id
    }
}
