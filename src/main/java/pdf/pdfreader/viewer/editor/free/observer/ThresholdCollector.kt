package pdf.pdfreader.viewer.editor.free.observer

import kotlinx.coroutines.flow.FlowCollector

// Custom FlowCollector that drops events with timestamps below the given threshold (100 ms slack).
internal class ThresholdCollector<T>(
    val threshold: Long,
    val action: suspend (StorageFileObserver.FileEvent) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(input: T) {
        val message = input as StorageFileObserver.FileEvent
        // Example: with threshold 5000, timestamps of 4900 and above pass, and earlier events are
        // dropped.
        if (message.timestamp >= threshold - 100) {
            action(message)
        }
    }
}
