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
                impl.uploadFile(context, isSingleMode, file, subfolder)
            FileResult(
                file = file,
                remotePath = subfolder,
                isSuccess = result.success,
            )
        } catch (e: CancellationException) {
            AIRepositoryImpl.uploadLogger.flush()
            throw e
        } catch (e: Exception) {
            AIRepositoryImpl.uploadLogger.flush()
            FileResult(
                file = file,
                remotePath = subfolder,
                isSuccess = false,
            )
        }
    }
}
