package pdf.pdfreader.viewer.editor.free.feature.scan.helper

/**
 * A tap on a capture mode in the camera's mode list (kind 0, the only one started): the
 * auto-capture helper switches to that mode and the list closes, as a tap in TipsAdapter does.
 */
class ScanItemCallback(val helper: PDFAutoCaptureHelper, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        helper.setMode(position)
        helper.hideModeTips()
    }
}
