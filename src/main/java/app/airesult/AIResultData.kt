/*
 * Carries an AI request's outcome: a required cancel flag plus optional answer text, type, size,
 * empty-answer flag and percentage.
 */
package app.airesult

data class AIResultData(
    @JvmField
    val isCanceled: Boolean,
    @JvmField
    val answerMsg: String? = null,
    @JvmField
    val type: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    @JvmField
    val isEmptyAnswer: Boolean? = null,
    val handlePct: Int? = null,
)
