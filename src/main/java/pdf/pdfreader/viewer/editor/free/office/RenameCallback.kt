package pdf.pdfreader.viewer.editor.free.office

import app.ui.RenameDialog2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess

class RenameCallback(val entity: PdfPreviewEntity, val activity: OfficeReaderActivity) :
    RenameDialog2.Listener {
    override fun onRenamed(filename: String, isTargetFile: Boolean) {
        // Paths that need SD card access keep the new name (pendingRenamePath, which
        // onSdCardEditFinished renames to) and wait for the access request. All other paths are
        // renamed immediately.
        if (StorageAccess.SafHelper.needsSdCardAccess(activity, entity.path)) {
            activity.pendingRenamePath = filename
            activity.requestSdCardAccess(entity.path, SdCardEditType.Rename)
            return
        }
        activity.renameDocument(filename)
    }
}
