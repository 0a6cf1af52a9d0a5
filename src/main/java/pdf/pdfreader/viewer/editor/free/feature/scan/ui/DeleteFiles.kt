/*
 * Deletes every listed path that exists, skips missing paths and ignores each delete result.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

internal fun deleteFiles(needDeleteFileList: ArrayList<String>) {
    val it = needDeleteFileList.iterator()
    while (it.hasNext()) {
        val file = java.io.File(it.next())
        if (file.exists()) file.delete()
    }
}
