package trial

import android.content.Context

/**
 * The paths that [TrialPrefs] leaves out of its stored list. Nothing in the program records such
 * paths, so the list is empty: every stored path is kept.
 */
class MaskDecoderManager(val context: Context) {
    fun decodeList(): List<String> = emptyList()
}
