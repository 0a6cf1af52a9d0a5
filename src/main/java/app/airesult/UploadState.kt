/*
 * Models the stages of a batch upload as a closed set of states, each exposing a token size
 * through the base class. Idle, Start and TokenProgress fix it at 0, while Progress, Complete,
 * Error, TokenExceeded and Waiting pass their own value up.
 */
package app.airesult

/**
 * Subclasses that override tokenSize pass the same value to the constructor, so reads through the
 * base type and the subclass agree.
 */
sealed class UploadState(open val tokenSize: Long) {
    class Idle : UploadState(0)
    
    data class Start(val totalFiles: Int) : UploadState(0)

    data class Progress(
        val currentFile: Int,
        val totalFiles: Int,
        val successCount: Int,
        val failedCount: Int,
        val fileName: String,
        val remotePath: String,
        val isSuccess: Boolean,
        override val tokenSize: Long
    ) : UploadState(tokenSize)
    
    data class Complete(
        val totalFiles: Int,
        val successCount: Int,
        val failedCount: Int,
        override val tokenSize: Long,
        val fileResults: List<FileResult>
    ) : UploadState(tokenSize)
    
    data class TokenProgress(val remotePaths: List<String>) : UploadState(0)

    data class Error(
        override val tokenSize: Long,
        val message: String
    ) : UploadState(tokenSize)

    data class TokenExceeded(
        override val tokenSize: Long,
        val message: String
    ) : UploadState(tokenSize)

    class Waiting(override val tokenSize: Long) : UploadState(tokenSize)
}
