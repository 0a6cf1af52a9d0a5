package sort

/**
 * How a folder's sub-folders are ordered: 11 name Z–A, 12 name A–Z, 13 newest first, 14 oldest
 * first (FileRepository.sortSubFolders reads it).
 */
data class SortEntity(@JvmField var sortType: Int = 13)
