/*
 * Turns the bottom sheet's confirm button back on when its binding exists.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

internal fun enableConfirmButton(view: TTSRulerDetailBottomSheetView) {
    view.binding?.confirmButton?.isEnabled = true
}
