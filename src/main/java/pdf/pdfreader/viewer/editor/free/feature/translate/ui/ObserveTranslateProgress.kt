/*
 * Collects the view model's translate progress only while the activity is at least STARTED. Each
 * state passes through ObserveProgressFilter before it reaches ProgressCollector.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

suspend fun TranslatePDFFileActivity.observeTranslateProgress() {
    vm.translateProgress.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(ObserveProgressFilter(ProgressCollector(this), this))
}
