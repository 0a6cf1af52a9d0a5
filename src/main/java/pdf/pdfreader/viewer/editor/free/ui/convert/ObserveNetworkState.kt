/*
 * Suspends while collecting the application-wide network state, handing every emission to the
 * convert screen's network collector.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

internal suspend fun observeNetworkState(activity: ReaderImg2PDFConvertActivity) {
        ReaderPdfApplication.instance().networkState
            .collect(ConvertNetworkStateCollector(activity))
    }
