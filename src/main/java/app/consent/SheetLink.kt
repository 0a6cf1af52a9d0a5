package app.consent

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.consent.base.BaseCallbacks
import config.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.support.SupportCallback
import app.analytics.EventLogger
import app.ui.ConsentBottomSheet
import app.ui.DefaultAppDialog
import app.ui.UiCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class SheetLink : BaseCallbacks() {

    var dialog: BottomSheetDialog? = null
    var dialogShown: Boolean = false
    var sheetRequested: Boolean = false

    override fun invokeAction() {
        dialog?.cancel()
    }

    override fun isSkippable(): Boolean = true

    override fun canShow(context: Context): Boolean {
        return showSheet(context, showDefault = true)
    }

    override fun isAllowed(): Boolean = dialog?.isShowing ?: false

    fun showSheet(context: Context, showDefault: Boolean): Boolean {
        val activity = ContextExtensions.findActivity(context) as? FragmentActivity ?: return false
        val state = ConsentBottomSheet.resolveState(activity, 1, !showDefault)
        val tag = AppConfig.decodedKey
        when (state) {
            3 -> return dialogShown
            2 -> {
                if (showDefault) {
                    val current = dialog
                    if (current == null || !current.isShowing) {
                        val defaultDialog = DefaultAppDialog(activity, 1)
                        defaultDialog.onResult = UiCallback(this, 2)
                        dialog = defaultDialog
                        defaultDialog.show()
                        dialogShown = true
                    }
                }
                return dialogShown
            }
            else -> {
                sheetRequested = true
                val current = dialog
                if (current != null && current.isShowing) {
                    val showing = dialog
                    if (showing is DefaultAppDialog) {
                        EventLogger.logEventWithValue(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            showing.buildTrackingKey(),
                            false
                        )
                    }
                    dialog?.cancel()
                }
                val sheet = ConsentBottomSheet(activity, 1, i_2.k("", ""), SupportCallback(this, 1))
                dialog = sheet
                sheet.show()
                dialogShown = true
                return true
            }
        }
    }
}
