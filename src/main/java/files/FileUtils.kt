package files

import app.font.keys.FontKeys
import java.io.File
import java.security.MessageDigest
import java.util.Locale

/** File names, extensions, contents and deletion, as the screens and tasks use them. */
object FileUtils {

    @JvmStatic
    fun getFileName(file: File): String = file.name

    @JvmStatic
    fun fileName(file: File): String = file.name

    @JvmStatic
    fun getDisplayName(file: File): String = file.name

    @JvmStatic
    fun baseNameOf(file: File): String = file.nameWithoutExtension

    /** The extension in lower case, without the dot; empty when there is none. */
    @JvmStatic
    fun getExtension(file: File): String = file.extension.lowercase(Locale.ROOT)

    @JvmStatic
    fun getExtension(path: String?): String = getExtension(File(path ?: ""))

    @JvmStatic
    fun extensionOf(file: File): String = getExtension(file)

    @JvmStatic
    fun isFontFile(path: String?): Boolean = getExtension(path) in setOf("ttf", "otf", "ttc")

    /** Whether a route started from the folder screens. */
    @JvmStatic
    fun isFolderRoute(rootFrom: String?): Boolean = FontKeys.isDefaultFont(rootFrom)

    /** The MD5 of the file's bytes, in hex. */
    @JvmStatic
    fun computeHash(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** The first line of the file; empty when it is missing or empty. */
    @JvmStatic
    fun readFirst(file: File): String =
        if (file.exists()) file.bufferedReader().use { it.readLine() ?: "" } else ""

    /** Deletes the file, or the folder with everything in it. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()

    /** Deletes everything in the folder, keeping the folder. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
