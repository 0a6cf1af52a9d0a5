package pdf.pdfreader.viewer.editor.free.ui.widget.utils

/** The change to a file on the SD card that waits for the card's access grant. */
enum class SdCardEditType {
    Rename,
    Delete
}
