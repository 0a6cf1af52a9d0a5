/*
 * Handles the rename dialog's result. It renames the entity's file through a helper that returns a
 * target file and a status code. On success it updates the stored entity, the title and the task
 * view, then posts a rename-done event.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import app.ui.RenameDialog2
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import events.RenameDoneEvent
import java.io.File

class RenameListener(
        private val activity: ReaderImg2PDFConvertActivity,
        private val entity: PdfPreviewEntity
    ) : RenameDialog2.Listener {

        override fun onRenamed(newName: String, isSuccess: Boolean) {
            val originalFile = File(entity.path)

            val pair = PdfFileHelper.renameTarget(
                activity,
                originalFile,
                newName,
                activity.renameOptions()
            )

            // The helper returns an indexed pair: slot 0 holds the renamed file, which may be
            // null, and slot 1 holds a status code where only 1 lets the rename proceed.
            val targetFile = pair[0] as? File
            val code = pair[1] as Int

            if (code != 1 || targetFile == null) {
                activity.renameDialog?.close()
                return
            }

            // Cancel existing dialog if showing
            if (activity.renameDialog != null && activity.renameDialog!!.isShowing()) {
                activity.renameDialog?.cancel()
            }

            // Update entity with new path
            val oldPath = entity.path
            entity.path = targetFile.path
            entity.name = newName
            entity.date = targetFile.lastModified()

            // Keeps the earliest path, because preRenamePath is set only when it is null or empty;
            // a second rename therefore keeps the path from before the first.
            if (entity.preRenamePath == null || entity.preRenamePath!!.isEmpty()) {
                entity.preRenamePath = oldPath
            }

            FileRepository.updatePreviewWithCallback(entity, null)
            activity.operateTask.titleView?.text = newName
            PdfFileHelper.removePreviewEntity(activity, entity)
            activity.operateTask.refresh(isSuccess)

            sc.b.b().e(RenameDoneEvent())
        }
    }
