package officerender

/**
 * Part of the office stand-in: the renderer's shared font cache, reset before a new document is
 * opened. The stand-in renderer draws with the system fonts and keeps none, so a reset has
 * nothing to drop.
 */
class FontCache private constructor() {
    fun reset() {
    }

    object Holder {
        @JvmField
        val INSTANCE = FontCache()
    }
}
