package app.permission

/** Told which button of a permission prompt (app.ui.StatusDialog) was pressed. */
interface PermissionCallback {
    /** The prompt's action: grant access, or open the settings where it is granted. */
    fun onConfirm()

    fun onCancel()
}
