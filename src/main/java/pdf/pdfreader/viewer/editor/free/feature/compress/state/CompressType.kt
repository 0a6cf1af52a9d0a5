package pdf.pdfreader.viewer.editor.free.feature.compress.state

/** The compression levels offered: the smallest file, a balance, or the best quality kept. */
enum class CompressType {
    SMALL,
    MEDIUM,
    LARGE,
}
