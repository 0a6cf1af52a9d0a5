package app.ads2

import kotlin.collections.i_2

import android.text.TextUtils
import app.crash.AppLogger
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.utils.FileMimeTypeEnum

object MimeTypes {

    /**
     * @return .xxx
     */
    @JvmStatic
    fun getSuffixByMimeType(mimeType: String?): String? {
        for (e in FileMimeTypeEnum.values()) {
            if (e.mimeType == mimeType?.lowercase(Locale.ROOT)) {
                return e.nameSuffix
            }
        }
        AppLogger.getInstance().reportMessage("getFileNameSuffixByMimeType parse Err  mimeType is $mimeType")
        return i_2.k("", "")
    }

    /**
     * PDF.pdf
     */
    @JvmStatic
    fun getMimeTypeByName(suffix: String?): String {
        suffix?.let {
            FileMimeTypeEnum.values().forEach { smst ->
                if (smst.name.equals(it, ignoreCase = true)) {
                    return smst.mimeType.toString()
                }
            }
            return i_2.k("", "")
        }
        return i_2.k("", "")
    }

    @JvmStatic
    fun hasSupportedSuffix(name: String?, mimeType: String): Boolean {
        if (TextUtils.isEmpty(name)) return false
        val suffixPos = name?.lastIndexOf('.') ?: -1
        if (suffixPos == -1 || suffixPos == 0) return false
        val suffix = name?.substring(suffixPos)

        FileMimeTypeEnum.values().forEach {
            if (it.nameSuffix.equals(suffix, ignoreCase = true)) {
                return true
            }
        }
        return false
    }



}
