package pdf.pdfreader.viewer.editor.free.data

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager

/**
 * Scans a folder of the storage for folders and PDFs that the repository does not hold yet and
 * adds them (FileRepository.internalScanFolderContents). The folder page queues one for the
 * folder it shows; the start's load ([ScanTask] of a kind alone) scans the whole storage root.
 */
class ScanTask(private val path: String, private val kind: Int) : Runnable {

    constructor(kind: Int) : this(MediaFileManager.getBackupFilePath(), kind)

    override fun run() {
        FileRepository.internalScanFolderContents(ReaderPdfApplication.appContext(), path)
    }
}
