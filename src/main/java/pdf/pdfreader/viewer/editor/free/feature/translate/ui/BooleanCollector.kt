/*
 * Ignores the emitted Boolean and calls initNetwork on the held activity for every value received.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val activity: TranslatePDFFileActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.initNetwork()
    }
}
