package tracking

import app.font.keys.FontKeys

/**
 * The name under which a list page's row menus log the page ([source], the page's own name) in
 * their events: the page-from key table's name for it. Both sheets of a row (the one of tagged
 * files and the usual one) log the page under the same name, as the search screen's two sheets do.
 */
object SourceTag {
    fun forFile(source: String?): String? = FontKeys.normalizeFontName(source)

    fun forTaggedFile(source: String?): String? = forFile(source)
}
