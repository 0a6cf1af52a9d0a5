/*
 * Passes the upload info and the remote info's remoteId on to sendUploadInfo.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import app.data.RemoteInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo

suspend fun TranslatePDFFileActivity.uploadTranslateFile(fileInfo: S3FileUploadInfo, url: RemoteInfo) {
    // Only the remoteId from the RemoteInfo is sent.
    val newFile = url.remoteId

    sendUploadInfo(fileInfo, newFile)
}
