/*
 * Feeds the application-wide network type flow into a NetworkStateCollector for the activity,
 * suspending until collection is cancelled or the flow ends.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class NetworkCollectorScope(private val activity: ImageCropByAdjustActivity) {
    suspend operator fun invoke() {
        ReaderPdfApplication.getInstance().networkTypeFlow.collect(NetworkStateCollector(activity))
    }
}
