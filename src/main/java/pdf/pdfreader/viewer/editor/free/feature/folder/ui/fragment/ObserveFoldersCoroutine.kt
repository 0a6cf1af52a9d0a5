/*
 * Drives the folder screen from three sources: the view model's items and highlight target, plus
 * the app-wide file-loading flag. Each combined emission first goes to handleState, which can stop
 * processing. Otherwise the items are submitted, the matching entity is highlighted once, and one
 * of three views is made visible. Then the folders are refreshed and shown.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import app.ads2.AppUtils

/**
 * Coroutine lambda để observe folders data.
 * Chứa logic phức tạp combine và submit items.
 */
internal class ObserveFoldersCoroutine(
    private val fragment: FolderNewFragment
) {
    suspend operator fun invoke() {
        // Bridges the LiveData loading state into a flow. The observer is tied to
        // viewLifecycleOwner, and awaitClose keeps the flow open until the collector is cancelled.
        val isLoadingFilesFlow = callbackFlow {
            val observer = androidx.lifecycle.Observer<Boolean> {
                trySend(it)
            }
            fragment.appViewModel.loadingState.observe(fragment.viewLifecycleOwner, observer)
            awaitClose()
        }

        // combine emits only after all three flows have produced a value. After that it re-emits
        // whenever any one of them changes, pairing the new value with the latest of the others.
        combine(
            fragment.viewModel.itemsFlow,
            fragment.viewModel.countFlow,
            isLoadingFilesFlow
        ) { state, countMap, isLoadingFiles -> Triple(state, countMap, isLoadingFiles) }
            .collect { (state, countMap, isLoadingFiles) ->
                if (fragment.handleState(state)) return@collect

                fragment.submitItems(state.items, state.header)

                // The countFlow value is used as an entity id, and null skips highlighting. Each
                // item whose entityId matches gets a one-time highlight, and highlightedBookmarkId
                // is reset to null for each match.
                countMap?.let { targetId ->
                    state.items
                        .filter { it.entityId == targetId }
                        .forEach { item ->
                            when (item) {
                                is FolderEntity -> item.setHighlightOnce(true)
                                is PdfPreviewEntity -> item.setHighlightOnce(true)
                            }
                            fragment.viewModel.highlightedBookmarkId.value = null
                            kotlin.collections.i_2.k("I29VZDByKmVARhVhVW1TbnQ=", "NWe9UdsL")
                        }
                }

                // Exactly one view ends up visible. With no items and loading true, only
                // loadingBar shows. With no items and loading false, only primaryList shows. With
                // any items, only secondaryList shows, whatever the loading flag.
                val hasItems = state.items.isNotEmpty()
                val shouldShowLoadingBar = !hasItems && isLoadingFiles
                val shouldShowEmpty = !hasItems && !isLoadingFiles

                fragment.loadingBinding()?.loadingBar?.visibility = when {
                    shouldShowLoadingBar -> View.VISIBLE
                    else -> View.GONE
                }

                fragment.loadingBinding()?.primaryList?.visibility = when {
                    shouldShowEmpty -> View.VISIBLE
                    else -> View.GONE
                }

                fragment.loadingBinding()?.secondaryList?.visibility = when {
                    hasItems -> View.VISIBLE
                    else -> View.GONE
                }

                if (shouldShowEmpty) {
                    AppUtils.logSimple(kotlin.collections.i_2.k("Mm9cZDByM2INYQtrD3Mdb3c=", "ABFdbPWG"))
                }

                // Runs on every emission that passes handleState, after the list and view
                // visibility are updated.
                fragment.refreshFolders()
                fragment.showFolders(state.items)
                kotlin.collections.i_2.k("Hm8BZD1yFmUDRiFhE20gbnQ=", "rj0h0LML")
            }
    }
}
