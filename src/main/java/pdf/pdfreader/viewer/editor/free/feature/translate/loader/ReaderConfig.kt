/*
 * Bundles the reader's page count, translation settings, remote upload info and output directory.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import java.io.File

/**
 * requestBatchMin defaults to 2.
 */
data class ReaderConfig(val pageCount: Int, val isTranslate: Boolean, val targetLan: String, val fitModeStrategy: FitModeStrategy = FitModeStrategy, val remoteInfo: S3FileUploadInfo?, val translateParentDir: File, val requestBatchMin: Int = 2, val activityId: Long)
