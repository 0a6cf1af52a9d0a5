/*
 * Handles the same operation stages as ResetPswCallback2, but hands start and finish to
 * ActionCallback hooks supplied by the caller. onStartLoad only runs startCallback. Cancel and
 * error restore the screen through refreshViews, and error first picks one of two failure toasts.
 * onComplete refreshes the preview's size and title, posts a reset-success event, closes the
 * screen and runs finishCallback. It then logs analytics according to the setup-mode and loading
 * flags.
 */
package app.security.listener

import functions.ActionCallback
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.ordering.AppUtils
import kotlin.collections.i_2
import operation.OperationCallback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity

class ResetPswTaskCallback(
    startCallback: ActionCallback<Unit>,
    preview: PdfPreviewEntity,
    activity: SecurityResetPswActivity,
    finishCallback: ActionCallback<Unit>
) :
    OperationCallback {
    private val activity: SecurityResetPswActivity = activity
    private val finishCallback: ActionCallback<Unit> = finishCallback
    private val preview: PdfPreviewEntity = preview
    private val startCallback: ActionCallback<Unit> = startCallback

    
    override fun onStartLoad() {
        // No loading UI is touched here; showing it is left to startCallback.
        startCallback.invoke()
    }

    
    override fun onProgress(processed: Int, total: Int) {
    }

    
    override fun onCanceled() {
        SecurityResetPswActivity.refreshViews(this.activity)
    }

    override fun onError(error: Throwable?) {
        val activity = activity
        val message = error?.message
        // No message, or one lacking the marker text, gives the generic failure toast; otherwise
        // the other toast is shown.
        if (message == null || !message.contains(i_2.k("", ""), false)) {
            ToastHelper.showToastAtOffset(
                activity.getApplication(),
                activity.getString(R.string.lib_pdf_removing_password_failed_toast),
                true,
                null,
                -1
            )
        } else {
            ToastHelper.showToastAtOffset(
                activity.getApplication(),
                activity.getString(R.string.lib_pdf_removing_real_password_failed_toast),
                true,
                null,
                -1
            )
        }
        SecurityResetPswActivity.refreshViews(this.activity)
    }

    override fun onComplete(
        newPassword: String?,
        isPasswordSame: Boolean,
        outputPath: String?,
        result: PdfPreviewEntity?
    ) {
        // The size is read again from the file on disk, before the title update and the event, so
        // the preview they carry matches the file after the operation.
        preview.setSize(preview.file.length())
        AppUtils.updatePreviewTitle(preview, isPasswordSame, outputPath, true)
        val privacyRevampAnalytics = SecurityEventManager.SecurityEvent(
            SecurityEventManager.SecurityEventType.SECURITY_PWD_RESET_SUCCESS,
            preview
        )
        SecurityEventManager.post(privacyRevampAnalytics)
        this.activity.finish()
        // finishCallback runs after finish, which only schedules the screen's close.
        finishCallback.invoke()
        // In setup mode one plain event is logged, otherwise two detailed events are logged. The
        // isLoading check below can add one more in either case.
        if (this.activity.isSetupMode) {
            EventLogger.logEvent(
                this.activity,
                i_2.k("", ""),
                i_2.k("", "")
            )
        } else {
            EventLogger.logDetailedEvent(
                this.activity,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", ""),
                false
            )
            EventLogger.logDetailedEvent(
                this.activity,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", ""),
                false
            )
        }
        if (this.activity.isLoading) {
            EventLogger.logEvent(
                this.activity,
                i_2.k("", ""),
                i_2.k("", "")
            )
        }
    }
}
