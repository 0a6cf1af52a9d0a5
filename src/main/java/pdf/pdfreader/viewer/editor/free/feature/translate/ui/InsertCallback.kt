package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

/**
 * The translated task is recorded (its row id is [invoke]'s argument): kind 1 opens its result
 * screen with the task's uploaded file, as a task opened from the history does, and closes the
 * translate screen.
 */
class InsertCallback(private val activity: TranslatePDFFileActivity, private val kind: Int) : (Long) -> Unit {
    override fun invoke(id: Long) {
        if (kind != 1 || activity.isFinishing || activity.isDestroyed) return
        val upload = TranslateTasksRepository.uploadInfo ?: return
        val info = S3FileUploadInfo()
        info.setOriginLastModified(upload.originLastModified)
        info.setPath(upload.path)
        info.setCachePath(upload.cachePath)
        info.setUniqueName(upload.uniqueName)
        info.setUploadUrl(upload.uploadUrl)
        info.setBuck(upload.buck)
        info.setPack(upload.pack)
        info.setArea(upload.area)
        info.setAdd(upload.add)
        info.setOth(upload.oth)
        TranslatePDFResultActivity.start(
            activity, info, activity.sourcePageCount(), activity.targetLan, id,
            activity.translateMode.value, ToolsRouteParm(activity.sourceLabel)
        )
        activity.finish()
    }
}
