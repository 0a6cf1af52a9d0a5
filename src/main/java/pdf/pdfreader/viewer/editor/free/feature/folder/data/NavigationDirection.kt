package pdf.pdfreader.viewer.editor.free.feature.folder.data

/** Which way the folder list moved: into a sub-folder, back to a parent, or neither. */
enum class NavigationDirection {
    FORWARD,
    BACKWARD,
    NONE,
}
