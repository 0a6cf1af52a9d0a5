package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import java.io.File

/**
 * The translated parts already downloaded into [dir]: each part file is named
 * "<first page>-<last page>.pdf" (global page indexes, from 0), and every page it holds is one
 * entry. MultiDocLoader reads it before it asks for pages.
 */
class TranslatePageCache(val dir: File) {

    /** A page held by the part at [path]. */
    data class CachedPage(val page: Int, val path: String, val startPage: Int, val endPage: Int)

    @Volatile
    var entries: List<CachedPage> = emptyList()
        private set

    /** Reads the part files in [dir] again. */
    fun refresh() {
        val pages = ArrayList<CachedPage>()
        dir.listFiles()?.forEach { file ->
            val range = partRange(file) ?: return@forEach
            for (page in range) pages.add(CachedPage(page, file.absolutePath, range.first, range.last))
        }
        entries = pages
    }

    fun getCachedPage(page: Int): CachedPage? = entries.firstOrNull { it.page == page }

    /** The file a part of pages [start]..[end] is stored in. */
    fun partFile(start: Int, end: Int): File = File(dir, "$start-$end.pdf")

    private fun partRange(file: File): IntRange? {
        if (!file.isFile || file.length() == 0L || file.extension != "pdf") return null
        val bounds = file.nameWithoutExtension.split('-')
        if (bounds.size != 2) return null
        val start = bounds[0].toIntOrNull() ?: return null
        val end = bounds[1].toIntOrNull() ?: return null
        return if (start in 0..end) start..end else null
    }
}
