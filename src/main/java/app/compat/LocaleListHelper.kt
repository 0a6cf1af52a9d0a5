package app.compat

import android.os.LocaleList
import java.util.Locale

/** The user's first locale of a locale list. */
object LocaleListHelper {
    @JvmStatic
    fun firstLocale(locales: LocaleList): Locale = locales.get(0)
}
