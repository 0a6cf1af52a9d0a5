/*
 * Collects file events and hands to action only those whose timestamp is at least threshold minus
 * 100.
 */
package pdf.pdfreader.viewer.editor.free.observer

import kotlinx.coroutines.flow.SharedFlow

suspend fun SharedFlow<StorageFileObserver.FileEvent>.collectWithSubscriptionTime(
    threshold: Long,
    action: suspend (StorageFileObserver.FileEvent) -> Unit
) {
    collect(ThresholdCollector(threshold, action))
}
