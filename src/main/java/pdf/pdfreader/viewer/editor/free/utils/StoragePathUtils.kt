package pdf.pdfreader.viewer.editor.free.utils

import java.io.File
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** Folders of the program's own storage that the tasks write into; each is made when missing. */
object StoragePathUtils {

    private fun root(): File {
        val context = ReaderPdfApplication.getAppContext()
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    private fun dir(parent: File, name: String): File = File(parent, name).also { it.mkdirs() }

    /** The folder [name] of the program's storage. */
    @JvmStatic
    fun getDirFile(name: String): File = dir(root(), name)

    /** Where downloads are kept until they are complete. */
    @JvmStatic
    fun getDownloadTempPath(): String = dir(ReaderPdfApplication.getAppContext().cacheDir, "download").absolutePath

    /** Where translated documents are cached. */
    @JvmStatic
    fun getTranslateCacheDir(): File = dir(ReaderPdfApplication.getAppContext().cacheDir, "translate")
}
