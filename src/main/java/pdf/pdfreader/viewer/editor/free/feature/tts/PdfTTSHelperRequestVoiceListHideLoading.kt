/*
 * Suspend hook for the hide-loading step; calling it has no effect.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts

internal suspend fun requestTtsVoiceListHideLoading() {
    // Intentionally empty.
}
