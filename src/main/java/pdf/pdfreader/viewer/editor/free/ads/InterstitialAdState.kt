package pdf.pdfreader.viewer.editor.free.ads

/** Where a full-screen ad loader stands. */
enum class InterstitialAdState {
    DEFAULT,
    LOADING,
    FAKE_LOADING,
    SUCCESS,
    SHOWING,
    CLOSE,
    FAIL,
}
