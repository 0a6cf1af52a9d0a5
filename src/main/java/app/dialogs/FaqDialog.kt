/*
 * Shows a permission hint dialog and reports, once, whether the user chose the action button
 * (true) or cancelled (false). The mode picks whether a message is shown and how the action button
 * is labelled. The SDK level, real or overridden, picks the default title and message when the
 * caller passes blank ones. The flag set by the action button stops the cancel listener from also
 * reporting false.
 */
package app.dialogs

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.DialogPermissionHintBinding
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R

class FaqDialog(
    context: Context,
    val mode: Int,
    val title: String?,
    val message: String?,
    val onResult: ((Boolean) -> Unit)?
) : BaseDialog(context) {

    /**
     * Set before dismiss() so the cancel listener does not add a false result after the true one.
     */
    var isOpenSettingClicked = false

    /**
     * When non-null, this replaces Build.VERSION.SDK_INT in bindViews; it only counts if set
     * before bindViews reads it.
     */
    var sdkVersionOverride: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPermissionHintBinding {
        return DialogPermissionHintBinding.inflate(inflater, container, false)
    }

    override fun isFullScreen(): Boolean = false
    override fun isDraggable(): Boolean = false

    fun setSdkVersion(version: Int) {
        sdkVersionOverride = version
    }

    override fun bindViews() {
        // Mode 0 hides the message and labels the button for settings; any other value shows the
        // message and labels the button with the FAQ text.
        if(mode==0){
            (binding as DialogPermissionHintBinding).tvMessage.visibility = View.GONE
            (binding as DialogPermissionHintBinding).tvOpenSetting.text = context.getString(R.string.go_to_settings)
        }else{
            (binding as DialogPermissionHintBinding).tvMessage.visibility = View.VISIBLE
            (binding as DialogPermissionHintBinding).tvMessage.text = context.getString(
                R.string.allow_moment_to_share_files,
                context.getString(R.string.faq))
            (binding as DialogPermissionHintBinding).tvOpenSetting.text = context.getString(R.string.faq)
        }
        // The message text is still assigned below even when mode 0 has hidden it.
        val sdkVersion = sdkVersionOverride ?: Build.VERSION.SDK_INT
        // TIRAMISU is API 33. For example, an override of 32 takes the else branch and shows the
        // storage-permission title.
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            (binding as DialogPermissionHintBinding).tvTitle.text = if (!title.isNullOrBlank()) title else context.getString(R.string.permission_required)
            (binding as DialogPermissionHintBinding).tvMessage.text = if (!message.isNullOrBlank()) message else context.getString(
                R.string.allow_moment_to_share_files,
                context.getString(R.string.faq))

        } else {
            (binding as DialogPermissionHintBinding).tvTitle.text = if (!title.isNullOrBlank()) title else context.getString(R.string.storage_permission)
            (binding as DialogPermissionHintBinding).tvMessage.text = if (!message.isNullOrBlank()) message else context.getString(
                R.string.allow_access_to_files_on_this_device,
                context.getString(R.string.faq))
        }

        (binding as DialogPermissionHintBinding).tvOpenSetting.setOnClickListener{
            isOpenSettingClicked = true
            // A null callback means the click only dismisses.
            onResult?.invoke(true)
            dismiss()
        }

        (binding as DialogPermissionHintBinding).tvCancel.setOnClickListener{
            // This calls cancel() rather than dismiss() so the cancel listener runs and reports
            // false.
            cancel()
        }

        // This runs for any cancel of the dialog, not only the cancel button, so every cancel path
        // reports false exactly once.
        setOnCancelListener {
            if (!isOpenSettingClicked) {
                onResult?.invoke(false)
            }
        }

    }
}
