/*
 * Runs miscellaneous debug actions per mode. These are clearing ad test devices, moving the stored
 * first version code back by one, or opening confirm, shortcut rationale, theme and message
 * dialogs. Each instance is bound to one mode, and values outside 0 to 4 fall through to the
 * generic message dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import com.facebook.ads.AdSettings
import app.ui.MessageDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.RationaleDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import app.dialogs.ConfirmDialog
import app.dialog.Cancelable
import app.dialogs.ThemeSettingsDialog
import app.ads2.PrefsHelper
import app.ads2.ToastHelper

class DebugMiscClickListener(
    val context: Context,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (mode) {
            0 -> {
                // Removes every device registered as a test device with the Facebook Audience
                // Network SDK.
                AdSettings.clearTestDevices()
                Toast.makeText(
                    context, kotlin.collections.i_2.k("vrjo6cGkvojk5dmf", "SPCmGHqO"), Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                try {
                    val `val` = kotlin.collections.i_2.k("PmkfcyxfLXMRZAx2EXIaYzpkZQ==", "s5h3aXXK")
                    // Stores the current first version code minus one under the key from i_2.k,
                    // converted with toInt after the subtraction; a code of 160 is saved as 159.
                    PrefsHelper.saveInt(
                        context, (PrefsHelper.getFirstVersionCode(context) - 1).toInt(), `val`
                    )
                    // The toast calls the getter again after the write, so it shows whatever the
                    // getter returns now, not the computed value.
                    ToastHelper.showShortToast(
                        context, "\u9996\u6b21\u7248\u672c\u53f7\u91cd\u7f6e\u4e3a" + PrefsHelper.getFirstVersionCode(
                            context
                        )
                    )
                } catch (e: Exception) {
                    // A failure while saving or reading is only printed, and no toast appears.
                    e.printStackTrace()
                }
            }

            2 -> {
                val confirmDialog = ConfirmDialog(
                    context,
                    context.getString(R.string.debug_show_nag_update_dialog),
                    R.drawable.permission_img_setting_storage
                )
                // The handler is attached before show() so it is there for the first click.
                // app.dialogs.MultiHandler's kind 12, copied here: either answer dismisses the dialog.
                confirmDialog.actionListener = object : Cancelable {
                    override fun prepare() {
                        confirmDialog.dismiss()
                    }

                    override fun cancel() {
                        confirmDialog.dismiss()
                    }
                }
                confirmDialog.show()
            }

            3 -> {
                val rationaleDialog =
                    RationaleDialog(context, ShortcutType.ICON)
                // This is the ICON variant of the shortcut rationale dialog;
                // DebugCacheClickListener's mode 4 shows the WIDGET variant.
                rationaleDialog.show()
            }

            4 -> {

                // The theme dialog gets a label from i_2.k and null as its third argument.
                val themeDialog = ThemeSettingsDialog(
                    context, kotlin.collections.i_2.k("PGUPdWc=", "Poxk7EJS"), null
                )

                themeDialog.show()
            }

            else -> {
                val UiTitle = context.resources.getString(R.string.debug_ui)
                val subUiTitle = context.resources.getString(R.string.debug_ui_sub)
                MessageDialog(context, UiTitle, subUiTitle).show()
            }
        }
    }
}
