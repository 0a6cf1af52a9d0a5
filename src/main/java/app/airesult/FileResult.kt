/*
 * Pairs a local file with its remote path and a success flag.
 */
package app.airesult

import java.io.File

data class FileResult(val file: File, val remotePath: String, val isSuccess: Boolean)
