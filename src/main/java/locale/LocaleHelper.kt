package locale

import android.content.Context
import java.util.Locale

/** The language the app shows its texts in. */
object LocaleHelper {
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}
