package pdf.pdfreader.viewer.editor.free.office

import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * Posted half a second after the storage permission is asked (before Android 11): while the
 * system still asks, the screen's permission prompt shows what the access is for. The answer
 * (callbacks.PermissionResultCallback 13) takes it off the queue.
 */
class StartRunnable(val activity: OfficeReaderActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (!ContextExtensions.hasStoragePermission(activity)) {
            activity.showPopupMenu(false)
        }
    }
}
