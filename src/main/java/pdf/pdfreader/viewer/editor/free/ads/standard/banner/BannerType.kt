package pdf.pdfreader.viewer.editor.free.ads.standard.banner

/** Which banner a screen shows: none, an adaptive banner ad or a native ad. */
enum class BannerType {
    None,
    Adaptive,
    Native,
}
