package pdf.pdfreader.viewer.editor.free.utils.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.db2.FileTypeChecker
import java.io.File
import java.util.Locale

/**
 * Helpers on file paths and names: name, extension and parent, the document type, and the forms a
 * path or type takes in the event log; and coloured text.
 */
object PathUtils {

    @JvmStatic
    fun getFileName(path: String?): String = File(path ?: "").name

    @JvmStatic
    fun getNameFromPath(path: String): String = getFileName(path)

    @JvmStatic
    fun toDisplayPath(path: String): String = getFileName(path)

    @JvmStatic
    fun getParentPath(path: String?): String = File(path ?: "").parent ?: ""

    @JvmStatic
    fun getExtension(name: String?): String {
        val value = name ?: return ""
        val dot = value.lastIndexOf('.')
        return if (dot < 0) "" else value.substring(dot + 1)
    }

    @JvmStatic
    fun getFileExtension(name: String?): String = getExtension(name)

    @JvmStatic
    fun isPdf(name: String?): Boolean = FileTypeChecker.isPdf(File(name ?: ""))

    @JvmStatic
    fun isWord(name: String?): Boolean = FileTypeChecker.isWord(File(name ?: ""))

    @JvmStatic
    fun isExcel(name: String?): Boolean = FileTypeChecker.isExcel(File(name ?: ""))

    @JvmStatic
    fun isPpt(name: String?): Boolean = FileTypeChecker.isPowerPoint(File(name ?: ""))

    @JvmStatic
    fun isSupported(name: String?): Boolean = FileTypeChecker.isSupported(File(name ?: ""))

    @JvmStatic
    fun isSupportedFile(name: String?): Boolean = isSupported(name)

    @JvmStatic
    fun isSupportedPath(name: String?): Boolean = isSupported(name)

    /** A listed document outside hidden folders: its storage events are handled. */
    @JvmStatic
    fun isSystemPath(path: String): Boolean = !path.contains("/.") && isSupported(path)

    @JvmStatic
    fun isReadablePath(path: String?): Boolean = path != null && File(path).canRead()

    @JvmStatic
    fun describePath(path: String?): String {
        val file = File(path ?: "")
        return "$path exists=${file.exists()} canRead=${file.canRead()} length=${file.length()}"
    }

    /** The extension of a file type or name (the whole value when it has no dot). */
    @JvmStatic
    fun extensionOf(type: String?): String {
        val value = type ?: return ""
        val dot = value.lastIndexOf('.')
        return if (dot < 0) value else value.substring(dot + 1)
    }

    /** A file type as the event log writes it. */
    @JvmStatic
    fun toEventValue(type: String?): String = extensionOf(type).lowercase(Locale.ROOT)

    @JvmStatic
    fun toLogValue(type: String?): String = toEventValue(type)

    @JvmStatic
    fun formatForEvent(type: String?): String = toEventValue(type)

    @JvmStatic
    fun getBaseName(type: String?): String = toEventValue(type)

    @JvmStatic
    fun sanitize(type: String?): String = toEventValue(type)

    @JvmStatic
    fun colorText(color: Int, text: CharSequence): CharSequence {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun colorize(color: Int, text: CharSequence): CharSequence = colorText(color, text)

    @JvmStatic
    fun buildColoredText(color: Int, text: CharSequence): CharSequence = colorText(color, text)
}

/** A file type as the event log writes it (PathUtils.toEventValue); the folder page names it alone. */
fun fileTypeLabel(type: String?): String = PathUtils.toEventValue(type)

/** The file at this path is a PDF. */
fun String.isPdfFile(): Boolean = PathUtils.isPdf(this)
