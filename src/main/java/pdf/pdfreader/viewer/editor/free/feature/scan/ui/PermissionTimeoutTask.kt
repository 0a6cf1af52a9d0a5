package pdf.pdfreader.viewer.editor.free.feature.scan.ui

/**
 * Posted 500 ms after a permission request is made: when no result came by then, the system's own
 * prompt is on screen, and it is logged as shown ("_sys", code 1). Kind 2 is the only kind made.
 */
class PermissionTimeoutTask(val activity: BaseScanCameraActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.logPermissionEvent(1)
    }
}
