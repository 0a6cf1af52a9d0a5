/*
 * Drops the language from the pending set and returns true if it was present.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

internal suspend fun TTSRulerDetailBottomSheetView.removePendingLanguage(lang: String?): Boolean =
    pendingLangs.remove(lang)
