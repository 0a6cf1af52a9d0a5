package pdf.pdfreader.viewer.editor.free.filemodule

/**
 * Hears how image [index] of a save to the gallery went (MediaFileManager.saveToPictures): an error
 * is kept in [errors], whose first one the saving screen reports once all images are through.
 * [holder] is the screen the images are saved for.
 */
class ImageSaveListener(
    val index: Int,
    val holder: Any,
    val errors: MutableList<Exception>
) : FileModuleCallback {
    override fun onPathCreated(path: String) {}

    override fun onSaved(type: Int, path: String) {}

    override fun onError(code: Int, e: Exception) {
        synchronized(errors) { errors.add(e) }
    }
}
