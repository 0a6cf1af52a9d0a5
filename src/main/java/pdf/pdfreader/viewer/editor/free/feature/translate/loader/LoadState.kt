/*
 * Models the stages of a translation download: idle, requesting with a file count, merging with a
 * cancel flag, completed with a file path, or failed with an error code.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.os.SystemClock

sealed class LoadState(val timestamp: Long) {

    /**
     * Idle is a single object, so its timestamp is taken once, when the object is first
     * initialized, not on each use.
     */
    object Idle : LoadState(SystemClock.elapsedRealtime())

    data class Requesting(val currentFileCount: Int, val totalFileCount: Int) : LoadState(SystemClock.elapsedRealtime())

    data class Merging(val isCancel: Boolean = false) : LoadState(SystemClock.elapsedRealtime())

    data class Completed(val totalFilePath: String) : LoadState(SystemClock.elapsedRealtime())

    data class Err(val errCode: TranslateDownloadErrorCode) : LoadState(SystemClock.elapsedRealtime())
}
