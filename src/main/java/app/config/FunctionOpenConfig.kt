package app.config

/**
 * Which functions the subscription pages present: the feature groups (AI, the fourth group, AI
 * filter, read aloud, translate) and the tools (compress, fill and check, merge, edit, convert,
 * more).
 */
class FunctionOpenConfig(
    val isAiOpen: Boolean,
    val isGroupFourOpen: Boolean,
    val isAiFilterOpen: Boolean,
    val isReadAloudOpen: Boolean,
    val isTranslateOpen: Boolean,
    val compressEnabled: Boolean,
    val fillCheckEnabled: Boolean,
    val mergeEnabled: Boolean,
    val editEnabled: Boolean,
    val convertEnabled: Boolean,
    val moreEnabled: Boolean,
)
