/*
 * Uploads one file through AIRepositoryImpl.uploadFile and maps the outcome to a FileResult.
 * Ordinary exceptions become a failed result instead of propagating, while cancellation is still
 * passed on.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import app.airesult.FileResult
import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException

class FileUploadHandler(
    private val impl: AIRepositoryImpl,
    private val context: Context,
    private val isSingleMode: Boolean,
) {
    suspend operator fun invoke(
        file: File,
        subfolder: String,
    ): FileResult {
        return try {
            val result =
                impl.uploadFile(context, subfolder, isSingleMode, file)
            // remotePath is filled from the subfolder argument, not from anything in the upload
            // result.
            FileResult(
                file = file,
                remotePath = subfolder,
                isSuccess = result.success,
            )
        } catch (e: CancellationException) {
            AIRepositoryImpl.UploadLogger.flush()
            throw e
        } catch (e: Exception) {
            AIRepositoryImpl.UploadLogger.flush()
            FileResult(
                file = file,
                remotePath = subfolder,
                isSuccess = false,
            )
        }
    }
}
