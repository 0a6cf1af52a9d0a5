package app.font.keys

import kotlin.collections.i_2

object FontKeys {
    @JvmField val KEY_BOLD = i_2.k("", "")
    @JvmField val KEY_ITALIC = i_2.k("", "")
    @JvmField val KEY_MEDIUM = i_2.k("", "")
    @JvmField val KEY_LIGHT = i_2.k("", "")

    // Decoded during initialization; the result is not kept
    init {
        i_2.k("", "")
    }

    @JvmField val KEY_DEFAULT = i_2.k("", "")
    @JvmField val KEY_FALLBACK = i_2.k("", "")
    @JvmField val KEY_THIN = i_2.k("", "")
    @JvmField val KEY_SEMI_BOLD = i_2.k("", "")

    init {
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
    }

    @JvmField val KEY_BLACK = i_2.k("", "")
    @JvmField val KEY_BOLD_ITALIC = i_2.k("", "")

    init {
        i_2.k("", "")
    }

    @JvmField val KEY_EXTRA = i_2.k("", "")
    @JvmField val KEY_ALT = i_2.k("", "")

    init {
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
    }

    @JvmField val KEY_ROBOTO_REGULAR_DISPLAY = i_2.k("", "")

    init {
        i_2.k("", "")
    }

    /**
     * Maps a key to its normalized form
     * @param fontType The key to map
     * @return The normalized key or null if there is none
     */
    @JvmStatic
    fun normalizeFontName(fontType: String?): String? {
        return when (fontType) {
            KEY_DEFAULT, KEY_FALLBACK -> KEY_DEFAULT
            KEY_BOLD_ITALIC -> i_2.k("", "")
            else -> null
        }
    }

    /**
     * Maps a key to its style name
     * @param fontStyle The key to map
     * @return The corresponding style name or null if the key is unknown
     */
    @JvmStatic
    fun fontStyleName(fontStyle: String?): String? {
        return when (fontStyle) {
            KEY_BOLD, KEY_LIGHT -> i_2.k("", "")
            KEY_ITALIC, KEY_MEDIUM -> i_2.k("", "")
            KEY_SEMI_BOLD -> i_2.k("", "")
            KEY_BOLD_ITALIC -> i_2.k("", "")
            KEY_FALLBACK, KEY_BLACK -> i_2.k("", "")
            KEY_EXTRA -> i_2.k("", "")
            KEY_THIN -> i_2.k("", "")
            KEY_DEFAULT -> KEY_DEFAULT
            KEY_ALT -> i_2.k("", "")
            else -> null
        }
    }

    /**
     * Checks if the given value is one of the listed keys
     */
    @JvmStatic
    fun isSupportedFontFile(fileName: String?): Boolean {
        return fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "") ||
                fileName == KEY_ROBOTO_REGULAR_DISPLAY ||
                fileName == i_2.k("", "") ||
                fileName == i_2.k("", "")
    }

    /**
     * Checks if a given font name is the default key or its alias
     */
    @JvmStatic
    fun isDefaultFont(fontName: String?): Boolean {
        return fontName == KEY_DEFAULT || fontName == KEY_FALLBACK
    }

    /**
     * The file-type name of a conversion mode that Pdf2ImageBaseActivity.getFileType does not list:
     * the mode's own name, null for none.
     */
    @JvmStatic
    fun getTypeName(mode: String?): String? = if (mode.isNullOrEmpty()) null else mode
}
