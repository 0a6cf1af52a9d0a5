package pdf.pdfreader.viewer.editor.free.feature.scan.ui.state

/** What the camera screen shoots for: pages to scan, an ID card, or text to recognise. */
enum class CameraMode {
    Scan,
    ID_CARD,
    Ocr
}
