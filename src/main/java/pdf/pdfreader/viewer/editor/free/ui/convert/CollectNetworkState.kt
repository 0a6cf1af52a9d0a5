/*
 * Collects the application's network flow and hands each value to a NetworkStateCollector bound to
 * this activity.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

internal suspend fun ReaderImg2PDFChooseActivity.collectNetworkState() {
    ReaderPdfApplication.instance().networkFlow.collect(NetworkStateCollector(this))
}
