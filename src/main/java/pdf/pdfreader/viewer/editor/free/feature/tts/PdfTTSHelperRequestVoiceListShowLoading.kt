/*
 * Suspend hook for the show-loading step; calling it has no effect.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts

internal suspend fun requestTtsVoiceListShowLoading() {
    // Intentionally empty.
}
