/*
 * Refreshes the fragment's folder list when a storage file event concerns a folder it shows.
 * Collection runs only while the fragment is STARTED and passes the fragment's subscriptionTimeMs
 * to collectWithSubscriptionTime. Events are dropped once the host activity is finishing or
 * destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderQuery
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizeDirPath
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.observer.collectWithSubscriptionTime
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Coroutine lambda để observe delete event.
 */
internal class ObserveDeleteEventCoroutine(
    private val fragment: FolderNewFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StorageFileObserver.eventFlow.collectWithSubscriptionTime(
                fragment.subscriptionTimeMs
            ) { event ->
                if (fragment.activity?.isFinishingOrDestroyed() == true) return@collectWithSubscriptionTime
                kotlin.collections.i_2.k("Hm8BZD1yFmUDRiFhE20gbnQ=", "S7fiS9cU")
                // The event's parent path is normalized and wrapped in a FolderQuery with 1 as its
                // second argument, built anew for each item. The list refreshes only if the query
                // returns true for at least one adapter item, so an empty adapter never triggers a
                // refresh.
                if (fragment.adapter.items.any { FolderQuery(normalizeDirPath(event.parentPath), 1).invoke(it) == true }) {
                    fragment.refreshFolders()
                }
            }
        }
    }
}
