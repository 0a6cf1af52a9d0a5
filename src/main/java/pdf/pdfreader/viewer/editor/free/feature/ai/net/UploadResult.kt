package pdf.pdfreader.viewer.editor.free.feature.ai.net

/**
 * A document uploaded for the AI server, or not; [isAuthError] when the server refused the caller,
 * [isCanceled] when the upload was cancelled before it ended.
 */
data class UploadResult(val success: Boolean, val isAuthError: Boolean, val isCanceled: Boolean = false)
