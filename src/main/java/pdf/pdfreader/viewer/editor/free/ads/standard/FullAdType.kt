package pdf.pdfreader.viewer.editor.free.ads.standard

/** The kind of full-screen ad that the splash shows. */
enum class FullAdType {
    None,
    Interstitial,
    OpenAd
}
