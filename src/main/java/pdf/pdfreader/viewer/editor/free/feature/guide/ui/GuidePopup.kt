package pdf.pdfreader.viewer.editor.free.feature.guide.ui

/** The guide popups of a reader screen. */
class GuidePopup {
    /** The screen under a guide popup: told when the popup's dialog shows and when it goes away. */
    interface Listener {
        fun onDialogShown()

        fun onDialogDismissed()
    }
}
