package pdf.pdfreader.viewer.editor.free.feature.ai.net

/** A question handed to the AI server: the id of the answer to ask for, or null when it was not taken. */
data class SendResult(val messageId: String?, val isAuthError: Boolean) {
    val isSuccess: Boolean
        get() = messageId != null
}
