package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

internal suspend fun ImageAdjustActivity.observeNetworkState() {
    ReaderPdfApplication.getInstance().networkState.collect(NetworkStateCollector(this))
}
