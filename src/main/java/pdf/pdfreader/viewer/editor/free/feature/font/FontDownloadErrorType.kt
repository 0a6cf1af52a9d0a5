package pdf.pdfreader.viewer.editor.free.feature.font

/** Why a font download failed. */
enum class FontDownloadErrorType {
    NO_NETWORK
}
