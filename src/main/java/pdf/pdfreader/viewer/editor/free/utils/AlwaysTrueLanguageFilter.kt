/*
 * A (String) -> Boolean filter that returns true for every language string passed in.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object AlwaysTrueLanguageFilter : (String) -> Boolean {
    override fun invoke(language: String): Boolean = true
}
