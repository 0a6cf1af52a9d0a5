package pdf.pdfreader.viewer.editor.free.feature.scan.ui.state

/** Where a scan session was started from; passed between screens by ordinal. */
enum class TurnPageMode {
    Default,
    AddPages,
    ConvertItemClick,
    IDCardUniversal,
    IDCardCard,
    IDCardDriver,
    IDCardPassport
}
