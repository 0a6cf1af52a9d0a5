package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

/**
 * The end of a pin request: the user left the launcher's dialog without adding (Unconfirmed), the
 * shortcut was added (Confirmed), or no dialog came up at all, so the launcher refused silently and
 * the rationale is shown (AlreadyPinned).
 */
enum class PinShortcutStatus {
    Unconfirmed,
    Confirmed,
    AlreadyPinned
}
