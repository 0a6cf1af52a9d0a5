package pdf.pdfreader.viewer.editor.free.filemodule

/** The backup folder's path read through the manager's instance, as the folder screens call it. */
fun MediaFileManager.getBackupFilePath(): String = MediaFileManager.getBackupFilePath()

/** Whether the file is in the app's primary or secondary folder, read through the manager's instance. */
fun MediaFileManager.isFileExists(fileName: String, parentPath: String): Boolean = MediaFileManager.fileExists(fileName, parentPath)
