package app.airesult

data class AIResultData(
    val isCanceled: Boolean,
    val answerMsg: String? = null,
    val type: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val isEmptyAnswer: Boolean? = null,
    val handlePct: Int? = null,
)
