package folder

import java.util.concurrent.ConcurrentHashMap

/** The folder listings kept between visits, by folder path; emptied whenever files move. */
object FolderCache {
    val entries = ConcurrentHashMap<String, List<Any>>()

    fun clearCache() {
        entries.clear()
    }
}
