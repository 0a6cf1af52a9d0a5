/*
 * Keeps a process-wide, in-memory index of recycle-bin entries: a list of all entries, one of
 * favorites and one per file-type category. addAllInfos stamps each group's tag and extra on its
 * item, skips repeats by lower-cased path, and files the item into allInfos plus one category
 * list. removeInfo undoes that placement.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.modle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.collections.i_2

object RecycleCache {
    /**
     * Lower-cased paths of cached entries; addAllInfos rejects any entry whose path is already
     * here.
     */
    val paths = ArrayList<String>()
    val allInfos = ArrayList<RecycleBinItem>()
    val otherInfos = ArrayList<RecycleBinItem>()
    val docInfos = ArrayList<RecycleBinItem>()
    val imageInfos = ArrayList<RecycleBinItem>()
    val slideInfos = ArrayList<RecycleBinItem>()
    val favoriteInfos = ArrayList<RecycleBinItem>()

    object CacheOps {
        suspend fun addAllInfos(infos: List<RecycleBinGroup>?) = withContext(Dispatchers.IO) {
            infos?.forEach { info ->
                val entry = info.item ?: return@forEach
                // These are copied before the path checks, so entries skipped for a null, empty or
                // repeated path still get tag and extra.
                entry.groupTag = info.tag
                entry.groupExtra = info.extra
                val path = entry.path ?: return@forEach
                if (path.isEmpty()) return@forEach
                // Paths are kept in lower case so each file is added only once
                val record = !paths.contains(path.lowercase(Locale.ENGLISH))
                if (!record) return@forEach
                paths.add(path.lowercase(Locale.ENGLISH))
                // A favorite goes only to favoriteInfos, not to a type list.
                if (entry.favoriteState == 1) {
                    favoriteInfos.add(entry)
                } else {
                    // Unmatched or missing types end up in otherInfos
                    when (entry.fileType) {
                        i_2.k("", "") -> otherInfos.add(entry)
                        i_2.k("", "") -> slideInfos.add(entry)
                        i_2.k("", "") -> docInfos.add(entry)
                        i_2.k("", "") -> imageInfos.add(entry)
                        else -> otherInfos.add(entry)
                    }
                }
                allInfos.add(entry)
            }
        }

        // Picks the list by the same favoriteState and fileType tests as addAllInfos, so changing
        // either field after adding leaves the entry in its old list.
        fun removeInfo(info: RecycleBinItem) {
            paths.remove(info.path.lowercase(Locale.ENGLISH))
            allInfos.remove(info)
            if (info.favoriteState == 1) {
                favoriteInfos.remove(info)
            } else {
                when (info.fileType) {
                    i_2.k("", "") -> otherInfos.remove(info)
                    i_2.k("", "") -> slideInfos.remove(info)
                    i_2.k("", "") -> docInfos.remove(info)
                    i_2.k("", "") -> imageInfos.remove(info)
                    else -> otherInfos.remove(info)
                }
            }
        }
    }
}
