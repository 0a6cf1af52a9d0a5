package pdf.pdfreader.viewer.editor.free.feature.font

/** Where a font's files are: not on the device, coming, failed to come, or there. */
enum class FontState {
    NOT_EXIST, DOWNLOADING, DOWNLOAD_ERROR, EXIST
}
