/*
 * Reacts to the stages of a password-removal operation on the reset screen. onStartLoad shows the
 * loading animation and blocks back and confirm. Cancel and error hand the screen back through
 * SecurityResetPswActivity.refreshViews, and error first shows one of two failure toasts.
 * onComplete updates the preview's title, shows a success toast, posts a security event and closes
 * the screen. It then logs analytics that depend on the screen's isLoading and isSetupMode flags.
 */
package app.security.listener

import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.ordering.AppUtils
import analytics.EventFrequencyTracker
import kotlin.collections.i_2
import operation.OperationCallback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity

/**
 * preview is the entry the operation works on; it goes into the title update and the posted event.
 */
class ResetPswCallback2(activity: SecurityResetPswActivity, preview: PdfPreviewEntity) :
    OperationCallback {
    private val activity: SecurityResetPswActivity = activity
    private val preview: PdfPreviewEntity = preview

    
    override fun onStartLoad() {
        this.activity.binding.loadingView.setVisibility(View.VISIBLE)
        this.activity.binding.loadingView.playAnimation()
        this.activity.binding.confirmText.setVisibility(View.INVISIBLE)
        this.activity.binding.loadingText.setVisibility(View.VISIBLE)
        // Back and confirm are not re-enabled here. Cancel and error rely on refreshViews to
        // restore the screen.
        this.activity.isBackEnabled = false
        this.activity.binding.confirmButton.setEnabled(false)
    }

    
    /**
     * Progress is not shown; the loading animation runs until the operation ends.
     */
    override fun onProgress(processed: Int, total: Int) {
    }

    
    override fun onCanceled() {
        SecurityResetPswActivity.refreshViews(this.activity)
    }

    override fun onError(error: Throwable?) {
        val activity = activity
        val message = error?.message
        // A null message, or one without the marker text, gives the generic failure toast. Only a
        // message containing that text gives the other toast.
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
        // This runs first, so the preview passed in the event below already carries the update.
        AppUtils.updatePreviewTitle(preview, isPasswordSame, outputPath, true)
        val activity = activity
        ToastHelper.showToastWithDrawable(
            activity,
            activity.getString(R.string.doc_removed_password_toast),
            ContextCompat.getDrawable(
                activity,
                R.drawable.ic_toast_success_lock
            )
        )
        SecurityEventManager.post(
            SecurityEventManager.SecurityEvent(
                SecurityEventManager.SecurityEventType.SECURITY_PWD_SETUP_SUCCESS,
                preview
            )
        )
        // finish only schedules the close, so the activity still serves as the context for the
        // logging below.
        this.activity.finish()
        if (this.activity.isLoading) {
            EventLogger.logEvent(
                this.activity,
                i_2.k("", ""),
                i_2.k("", "")
            )
        }
        EventFrequencyTracker.trackWeekly(i_2.k("", ""))
        if (!this.activity.isSetupMode) {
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
    }
}
