package pdf.pdfreader.viewer.editor.free.feature.ai.data

/** What opened the reader's AI assistant: a selection's translate, summarize or refine action, or a reset of the panel. */
enum class AIAssistantFrom {
    MoreTranslate,
    MoreSummarize,
    MoreRefine,
    ResetSate,
}
