package pdf.pdfreader.viewer.editor.free.feature.ai.net

/** A document uploaded for the AI server, or not; [isAuthError] when the server refused the caller. */
data class UploadResult(val success: Boolean, val isAuthError: Boolean)
