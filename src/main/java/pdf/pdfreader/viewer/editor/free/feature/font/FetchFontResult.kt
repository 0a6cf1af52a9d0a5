/*
 * Pairs a fetched font file with an error type; either may be null.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

import java.io.File

data class FetchFontResult(val file: File?, val errorType: FontDownloadErrorType?)
