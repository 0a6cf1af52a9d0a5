package pdf.pdfreader.viewer.editor.free.utils

/** Keys of the remote settings that choose the tools page's scanner and OCR entries. */
object RemoteConfig {
    const val KEY_SCAN_ENTRY = "scan_entry"
    const val KEY_OCR_ENTRY = "ocr_entry"
}
