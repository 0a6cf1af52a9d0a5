package app.ads2

import kotlin.collections.i_2

import android.app.Activity
import android.content.Context
import android.os.Environment
import app.banner.AppUtils
import java.io.File
import java.io.FileOutputStream
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

object DemoFiles {

    init {
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
    }

    @JvmField
    val encodedKeys = arrayOf(
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", "")
    )

    @JvmField
    var demoDirPath = ""

    @JvmStatic
    fun copyAssetToFile(assetFileName: String, context: Activity?) {
        try {
            val outputFile = getDemoFile(context!!, assetFileName) ?: return
            val assetManager = context.applicationContext.resources.assets
            val inputStream = assetManager.open(assetFileName)
            inputStream.use {
                val outputStream = FileOutputStream(outputFile)
                AppUtils.copyStream(it, outputStream)
            }

            if (outputFile.exists() && outputFile.length() > 0) {
                outputFile.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getDemoFile(context: Context, assetFileName: String): File? {
        try {
            var dirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
                ?: context.filesDir.absolutePath
            dirPath += File.separator + "Demo"

            val outputFileName = assetFileName.split(i_2.k("", ""))[1]
            val file = File(dirPath + File.separator + outputFileName)
            val parentDir = file.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }

            if (!file.exists()) {
                val filterResult = parentDir?.listFiles(SameNameFilter(file))
                if (filterResult == null || filterResult.isEmpty()) {
                    file.createNewFile()
                } else {
                    return null
                }
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun isInDemoDir(filePath: String): Boolean {
        if (demoDirPath.isEmpty()) {
            val context = ReaderPdfApplication.getAppContext()
            var dirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
                ?: context.filesDir.absolutePath
            dirPath += File.separator + "Demo"
            demoDirPath = File(dirPath).absolutePath
        }
        return filePath.startsWith(demoDirPath)
    }

}
