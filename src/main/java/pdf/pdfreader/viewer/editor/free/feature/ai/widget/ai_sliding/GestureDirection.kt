package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding

/** The direction of a fling on the sliding panel. */
enum class GestureDirection {
    UP,
    DOWN,
}
