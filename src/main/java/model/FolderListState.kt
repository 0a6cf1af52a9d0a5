package model

import pdf.pdfreader.viewer.editor.free.feature.folder.data.NavigationDirection

/**
 * The entries a folder list shows, the refresh that produced them, and which way the list moved
 * to get there.
 */
data class FolderListState(
    val folders: List<FolderItem>,
    val refreshTick: Int,
    val direction: NavigationDirection,
)
