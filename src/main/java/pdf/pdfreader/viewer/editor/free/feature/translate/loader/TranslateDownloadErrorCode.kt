package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/** Why loading the translated pages failed. */
enum class TranslateDownloadErrorCode {
    MemoryError,
    RequestError,
    NetworkError,
}
