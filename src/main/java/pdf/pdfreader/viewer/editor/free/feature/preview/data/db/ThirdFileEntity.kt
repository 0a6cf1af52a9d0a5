/*
 * Serializable record of one file: its path, name, size, modification time, a URI string and spare
 * extended fields. Its one check combines the parser flag with where the file lives.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.data.db

import android.content.Context

import java.io.Serializable

import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager

class ThirdFileEntity : Serializable {
    var id = 0L
    var filePath = ""
    var fileName = ""
    var isNewParser = true
    var extendedFieldsOne = ""
    var extendedFieldsTwo = ""
    var extendedFieldsThree = ""
    var extendedFieldsFour = ""
    var extendedIntFieldsTwo = 0
    var extendedIntFieldsThree = 0
    var extendedIntFieldsFour = 0
    var isExtendedBooleanFieldsTwo = false
    var isExtendedBooleanFieldsThree = false
    var isExtendedBooleanFieldsFour = false
    var isExtendedBooleanFieldsOne = false
    var thirdUri = ""
    var fileSize: Long = 0
    var lastModified: Long = 0

    /**
     * True only when isNewParser is set and MediaFileManager.isInAppDir accepts filePath; false if
     * either check fails.
     */
    fun isNeedEnterSavePublicDirProcess(context: Context): Boolean {
        MediaFileManager.isInAppDir(context, filePath)
        return isNewParser && MediaFileManager.isInAppDir(context, filePath)
    }
}
