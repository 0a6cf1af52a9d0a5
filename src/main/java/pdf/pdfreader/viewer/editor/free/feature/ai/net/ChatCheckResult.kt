package pdf.pdfreader.viewer.editor.free.feature.ai.net

/** Where the server sends a message: [code] 0 to 3 names the way it is answered; [isValid] false when it could not be asked. */
data class ChatCheckResult(val isValid: Boolean, val code: Int?)
