/*
 * Declares a suspending transfer of one file from src to dst that reports success and takes an
 * optional shared cancellation flag.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

interface FileTransfer {
    suspend fun transferFile(
        src: File,
        dst: File,
        overwrite: Boolean,
        isCancelled: AtomicBoolean?
    ): Boolean
}
