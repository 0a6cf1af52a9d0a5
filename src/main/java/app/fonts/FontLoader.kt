package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the program's font resources. It stands outside a package named fonts: a fonts folder on
 * the class path is where Robolectric's native graphics looks for the system fonts.
 */
object FontLoader {
    /** Told when a font has been loaded. */
    interface Callback {
        fun onTypefaceLoaded(typeface: Typeface)
    }

    /** The font [fontRes], or null when it can't be loaded. */
    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Exception) {
            null
        }
}
