package app.jalratec

import android.content.Context
import android.content.Intent
import java.io.File

/** Tells how a document came in from another app, for the open flow and its log. */
object JalraTecLogger {
    const val TYPE_OTHER = 0
    const val TYPE_PDF = 1
    const val TYPE_WORD = 2
    const val TYPE_EXCEL = 3
    const val TYPE_PPT = 4
    const val TYPE_SHARE = 5
    const val TYPE_TEXT = 6

    /** [TYPE_SHARE] for a share (SEND), else the kind of the document that the intent views. */
    @JvmStatic
    fun getOpenType(intent: Intent?): Int {
        if (intent == null) return TYPE_OTHER
        val action = intent.action
        if (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE) return TYPE_SHARE
        val mime = intent.type
        if (mime != null) return typeOfMime(mime)
        val path = intent.data?.lastPathSegment ?: return TYPE_OTHER
        return typeOfName(path)
    }

    /** The kind of the document [file], by its name. */
    @JvmStatic
    fun getFileType(file: File): Int = typeOfName(file.name)

    /** The name of the open type [type] for the event log. */
    @JvmStatic
    fun getTypeName(context: Context, type: Int): String = when (type) {
        TYPE_PDF -> "pdf"
        TYPE_WORD -> "word"
        TYPE_EXCEL -> "excel"
        TYPE_PPT -> "ppt"
        TYPE_SHARE -> "share"
        TYPE_TEXT -> "txt"
        else -> "other"
    }

    private fun typeOfMime(mime: String): Int = when {
        mime == "application/pdf" -> TYPE_PDF
        mime.contains("word") -> TYPE_WORD
        mime.contains("excel") || mime.contains("spreadsheet") -> TYPE_EXCEL
        mime.contains("powerpoint") || mime.contains("presentation") -> TYPE_PPT
        mime.startsWith("text/") -> TYPE_TEXT
        else -> TYPE_OTHER
    }

    private fun typeOfName(name: String): Int = when (name.substringAfterLast('.', "").lowercase()) {
        "pdf" -> TYPE_PDF
        "doc", "docx" -> TYPE_WORD
        "xls", "xlsx" -> TYPE_EXCEL
        "ppt", "pptx" -> TYPE_PPT
        "txt" -> TYPE_TEXT
        else -> TYPE_OTHER
    }
}
