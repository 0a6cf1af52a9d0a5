package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/** A translate task stopped by the server: no subscription, no tokens left, or a file it can't take. */
enum class TranslateCommonErrState {
    NeedBilling,
    TokenLimit,
    UnSupport,
}
