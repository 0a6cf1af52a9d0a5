/*
 * Holds nullable content text, an AIAssistantFrom value named moreSummarize and a nullable
 * HeightBasedSlidingPanel state.
 */
package app.airesult

import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIAssistantFrom
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel

data class PreviewAIDialogParam(
    val content: String?,
    val moreSummarize: AIAssistantFrom,
    val targetState: HeightBasedSlidingPanel.PanelState?
)
