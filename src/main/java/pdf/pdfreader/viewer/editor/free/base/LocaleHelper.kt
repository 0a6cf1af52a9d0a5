package pdf.pdfreader.viewer.editor.free.base

import android.content.Context
import java.util.Locale

/** The locale that the program shows its texts in. */
object LocaleHelper {
    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun currentLocale(): Locale = getLocale()

    /** The locale of [context]'s configuration. */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0] ?: getLocale()

    /** The country of [context]'s locale (ISO code, may be empty). */
    @JvmStatic
    fun getCountry(context: Context): String = getLocale(context).country
}
