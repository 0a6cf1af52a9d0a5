/*
 * Handles the answer to a permission prompt. Cancel does nothing. Confirm opens this app's details
 * settings when granted is true, or else asks again through the fragment's permission launcher
 * with two fixed strings.
 */
package pdf.pdfreader.viewer.editor.free.feature.compress

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionCallback
import app.ads2.IntentUtils

class StoragePermissionCallback(
    val granted: Boolean,
    val activity: FragmentActivity,
    val fragment: CompressPdfActivity,
) : PermissionCallback {
    override fun onCancel() {
    }

    override fun onConfirm() {
        if (granted) {
            IntentUtils.openAppDetailsSettings(activity)
        } else {
            val permissions = arrayOf<String>(
                kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfLVgtRTZOJ0wLU2RPB0ErRQ==", "gfm8hydf"),
                kotlin.collections.i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueFdgSRlFE0UbVChSCkEUXz5UF1IZR0U=", "LCmDGhau")
            )
            fragment.permissionLauncher.launch(permissions)
        }
    }
}
