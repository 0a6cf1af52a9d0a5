/*
 * Suspends while collecting the view model's adjust-state flow and sends each state to the popup
 * collector.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.binding.FilterPopupBinding

internal suspend fun collectAiFilterUnlockTips(activity: ImageAdjustActivity, toolsBinding: FilterPopupBinding) {
    activity.imageViewModel.adjustStateFlow.collect(AiFilterUnlockCollector(toolsBinding, activity))
}
