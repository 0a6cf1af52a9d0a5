/*
 * Defines the failure values collected while a move is planned and run. Each subclass carries a
 * fixed numeric `errorCode` from 1001 to 1015 and, where relevant, the path, name, sizes or
 * exception involved. `FileOperationPlanner.plan` adds these values to its error list.
 * `MovePlanner.executeMove` then checks for `InsufficientStorage`, `OperationCancelled` and
 * `OperationException` to set the space and cancel flags of the final result.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

/**
 * `errorCode` is passed in by each subclass. Every subclass except `EmptyTargetPathError`
 * hard-codes its own distinct value, so a code identifies the subclass.
 */
sealed class FileOperationError(val errorCode: Int) {
    class EmptyTargetPathError(errorCode: Int) : FileOperationError(errorCode) {
        companion object {
            init {
                kotlin.collections.i_2.k("AGFCZzB0TGQIcgBjJG8HeXRwVHQKIA5zWGU6cAd5", "TBATxWsl")
            }

            /**
             * This shared instance, with code 1001, is what `plan` adds when the normalized target
             * path is empty. `EmptyTargetPathError` is not a data class, so two instances are
             * equal only when they are the same object.
             */
            val empty = EmptyTargetPathError(1001)
        }
    }

    data class FailedToCreateTargetDir(val path: String) : FileOperationError(1002) {
        init {
            kotlin.collections.i_2.k("KGEZaA==", "YrldMaJd")
            "Failed to create target directory: $path"
        }
    }

    data class TargetNotDirectory(val path: String) : FileOperationError(1003) {
        init {
            kotlin.collections.i_2.k("KGEZaA==", "IVqjO0rR")
            "Target path is not a directory: $path"
        }
    }

    data class EmptyFilePath(val fileName: String) : FileOperationError(1004) {
        init {
            kotlin.collections.i_2.k("MmlcZRthAWU=", "FKNA6fXc")
            "File entity has empty path: $fileName"
        }
    }

    data class EmptyFolderPath(val folderName: String) : FileOperationError(1005) {
        init {
            kotlin.collections.i_2.k("Mm9cZDByImEMZQ==", "yNbNXzoA")
            "Folder entity has empty path: $folderName"
        }
    }

    data class SourceFileNotExists(val path: String) : FileOperationError(1006) {
        init {
            kotlin.collections.i_2.k("KGEZaA==", "VfanM2jW")
            "Source file does not exist: $path"
        }
    }

    data class SourceFolderNotExists(val path: String) : FileOperationError(1007) {
        init {
            kotlin.collections.i_2.k("JGFEaA==", "fFek3xXN")
            "Source folder does not exist: $path"
        }
    }

    data class SourceNotFile(val path: String) : FileOperationError(1008) {
        init {
            kotlin.collections.i_2.k("KGEZaA==", "xRSmLWIJ")
            "Source path is not a file: $path"
        }
    }

    data class SourceNotDirectory(val path: String) : FileOperationError(1009) {
        init {
            kotlin.collections.i_2.k("R2EkaA==", "Yz7P1hNT")
            "Source path is not a directory: $path"
        }
    }

    /**
     * `requiredBytes` is the summed size of every source that passed validation. `availableBytes`
     * comes from `StatFs`, or from `StorageUtils` when `StatFs` gives no reading.
     */
    data class InsufficientStorage(
        val requiredBytes: Long,
        val availableBytes: Long,
    ) : FileOperationError(1010)

    data class FailedToCreateParentDir(val path: String) : FileOperationError(1011) {
        init {
            kotlin.collections.i_2.k("JGFEaA==", "hczseRuA")
            "Failed to create parent directory: $path"
        }
    }

    /**
     * `reason` may be null when no cause is known.
     */
    data class OperationFailed(
        val sourcePath: String,
        val targetPath: String,
        val reason: String?,
    ) : FileOperationError(1012) {
        init {
            kotlin.collections.i_2.k("J29FcjZlPGEVaA==", "vc6zXyff")
            kotlin.collections.i_2.k("IGFCZzB0PGEVaA==", "24efgUF2")
            reason?.let { " (" + it + ")" }
        }
    }

    /**
     * `type` holds the raw `entityType()` value. Only values other than 0 and 1 produce this
     * error.
     */
    data class UnknownEntityType(val type: Int) : FileOperationError(1013)

    /**
     * `MovePlanner.executeMove` compares `exception.message` with fixed strings to decide whether
     * this error counts as a lack of space or as a cancellation.
     */
    data class OperationException(val exception: Exception) : FileOperationError(1014) {
        init {
            kotlin.collections.i_2.k("PXgOZSh0MW9u", "N3t5xeah")
            exception.message
        }
    }

    /**
     * Any instance of this class makes `MovePlanner.executeMove` report the result as cancelled.
     */
    data class OperationCancelled(val reason: String) : FileOperationError(1015) {
        init {
            kotlin.collections.i_2.k("EWUHcyVu", "8tcfJGHK")
            "Operation cancelled: $reason"
        }
    }
}
