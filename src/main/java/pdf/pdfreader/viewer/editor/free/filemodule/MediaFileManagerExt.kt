package pdf.pdfreader.viewer.editor.free.filemodule

/** The backup folder's path read through the manager's instance, as the folder screens call it. */
fun MediaFileManager.getBackupFilePath(): String = MediaFileManager.getBackupFilePath()
