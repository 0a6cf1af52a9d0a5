package title

import android.content.Context

/** The title shown for a document: the given one, trimmed; null when blank. */
object TitleResolver {
    @JvmStatic
    fun resolve(context: Context?, title: String?): String? = title?.trim()?.takeIf { it.isNotEmpty() }
}
