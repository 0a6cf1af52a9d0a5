package dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import functions.Callback
import pdf.pdfreader.viewer.editor.free.R

/**
 * Asks for the camera permission again after a refusal. Mode 0 asks in the app; mode 1 is for a
 * permanent refusal, whose confirm leads to the app's settings. [message] replaces the default
 * text where given. [callback] hears true for confirm, false for cancel or back.
 */
class CameraPermissionDialog(
    val activity: Activity,
    val mode: Int,
    val message: String?,
    val callback: Callback
) : AppCompatDialog(activity) {

    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_camera_permission)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tvMessage)?.text = message ?: activity.getString(
            if (mode == 1) R.string.camera_permission_settings_message else R.string.camera_permission_message
        )
        if (mode == 1) findViewById<TextView>(R.id.btnConfirm)?.setText(R.string.go_to_settings)
        findViewById<View>(R.id.btnConfirm)?.setOnClickListener { answer(true) }
        findViewById<View>(R.id.btnCancel)?.setOnClickListener { answer(false) }
        setOnCancelListener { answer(false) }
    }

    private fun answer(confirmed: Boolean) {
        if (answered) return
        answered = true
        dismiss()
        callback.invoke(confirmed)
    }
}
