package app.consent

import analytics.AppOpenTracker2
import analytics.ReaderEventLogger
import android.content.Context
import app.ads2.Logger2
import app.ads2.PrefsHelper
import app.ads2.IntentUtils
import app.analytics.EventLogger
import permission.ConfigChecker
import app.consent.base.BaseCallbacks
import app.ui.StatusDialog
import app.permission.PermissionCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class HomePermissionPrompt : BaseCallbacks() {
    @JvmField
    var dialog: StatusDialog? = null
    var showRationale = true
    var granted = false
    var rationaleConfirmed = false

    override fun isSkippable(): Boolean = true
    override fun isAllowed(): Boolean = dialog?.isShowing() ?: false

    override fun canShow(context: Context): Boolean {
        if (this.enabled == true) {
            val activity = ContextExtensions.findActivity(context) as? ReaderHomeActivity ?: return false
            val self = this

            if (IntentUtils.isAndroid11OrLater()) {
                ReaderEventLogger.setLastSource(i_2.k("", ""))
                val dialog = StatusDialog(context)
                this.dialog = dialog

                dialog.setState(2)
                dialog.listener = object : PermissionCallback {
                    override fun onConfirm() {
                        Logger2.log(i_2.k("", ""))

                        EventLogger.logEvent(
                            ReaderPdfApplication.getAppContext(),
                            i_2.k("", ""),
                            i_2.k("", "")
                        )
                        activity.onPermissionDialogResult(true)
                        self.granted = true
                    }

                    override fun onCancel() {
                        self.enabled = false
                        self.dialog = null

                        Logger2.log(i_2.k("", ""))

                        PrefsHelper.putInt(
                            ReaderPdfApplication.getAppContext(),
                            1,
                            i_2.k("", "")
                        )
                        ConsentChain.ChainEvents.postChain(self)

                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", "")
                        )
                        activity.onPermissionDialogResult(false)
                    }
                }
                Logger2.log(i_2.k("", ""))
                dialog.show()

                EventLogger.logEventWithParam(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    "",
                    false
                )
                AppOpenTracker2.logDeskStart()
            } else {
                showRationale = ConfigChecker.shouldShowRationale(
                    i_2.k("", ""),
                    activity
                )
                val dialog = StatusDialog(activity)
                this.dialog = dialog

                if (showRationale) {
                    ReaderEventLogger.setLastSource(i_2.k("", ""))
                    dialog.setState(0)
                    EventLogger.logEvent(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                } else {
                    ReaderEventLogger.setLastSource(i_2.k("", ""))
                    dialog.setState(1)
                    EventLogger.logEvent(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                AppOpenTracker2.logDeskStart()
                dialog.listener = object : PermissionCallback {
                    override fun onConfirm() {
                        Logger2.log("home permission <11 click ok, ration=$showRationale")
                        activity.onPermissionDialogResult(true)
                        if (showRationale) {
                            rationaleConfirmed = true
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", "")
                            )
                        } else {
                            rationaleConfirmed = false
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", "")
                            )
                        }
                    }

                    override fun onCancel() {
                        Logger2.log(i_2.k("", ""))
                        activity.onPermissionDialogResult(false)
                        val dialog = self.dialog
                        val withoutRationale: Boolean = dialog != null &&
                                dialog.state == 1

                        if (withoutRationale) {
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", "")
                            )
                        } else {
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", "")
                            )
                        }
                    }
                }
                Logger2.log(i_2.k("", ""))
                dialog.show()
            }
            dialog?.setOnCancelListener {
                // copied from the merged cancel-reset listener kind 0; its `active` is this link's switch, enabled
                enabled = false
                dialog = null
            }
        }
        return dialog?.isShowing() ?: false
    }

    override fun invokeAction() {
        dialog?.cancel()
        this.enabled = false
        dialog = null
    }
}
