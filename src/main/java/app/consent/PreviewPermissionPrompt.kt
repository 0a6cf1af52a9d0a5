package app.consent

import android.content.Context
import app.ads2.AppPrefs
import app.ads2.PrefsHelper
import app.callbacks.MultiTypeCallback
import app.consent.base.BaseCallbacks
import app.guide.ClickTracker
import app.guide.PreviewPrefs
import analytics.EditorHelper
import app.ui.LoadingDialog
import ext.isToday
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class PreviewPermissionPrompt : BaseCallbacks() {

    var dialog: LoadingDialog? = null

    override fun isSkippable(): Boolean = true

    override fun isAllowed(): Boolean {
        return dialog?.isShowing() ?: false
    }

    override fun canShow(context: Context): Boolean {
        val hasPermission = PrefsHelper.hasPermission(context)

        if (!hasPermission && PrefsHelper.getBoolean(
                ReaderPdfApplication.getAppContext(), "has_permission_preview_pdf", false
            ) &&
            ContextExtensions.isEligibleForPrompt(context)
        ) {
            val lastShow = PreviewPrefs.getLastShowTime(context)
            val isFrequentlyShow = PreviewPrefs.isShownFrequently(context)

            if (!isFrequentlyShow && !isToday(
                    lastShow
                )
            ) {
                val dialog = LoadingDialog(context)
                this.dialog = dialog
                dialog.listener = MultiTypeCallback(this, 1)
                dialog.show()
                return true
            }
        }

        i_2.k("", "")

        if (ContextExtensions.isEligibleForPrompt(context)) {
            if (PreviewPrefs.isShownFrequently(context)) {
                i_2.k("", "")
                return false
            }

            val count = PreviewPrefs.getInt(
                context, 0, i_2.k("", "")
            )
            if (count > 3) {
                i_2.k("", "")
                return false
            }

            if (isToday(PreviewPrefs.getLastShowTime(
                    context
                ))) {
                i_2.k("", "")

                if (PreviewPrefs.getBatchExitStage(context) == 2) {
                    i_2.k(
                        "",
                        ""
                    )
                    PreviewPrefs.batchExitFlag(context, true)
                }
                if (PreviewPrefs.getInt(
                        context, 0, i_2.k("", "")
                    ) == 1
                ) {
                    i_2.k(
                        "",
                        ""
                    )
                    PreviewPrefs.batchLoveExitFlag(context, true)
                }
                if (PreviewPrefs.getInt(
                        context, 0, i_2.k("", "")
                    ) == 1
                ) {
                    i_2.k(
                        "",
                        ""
                    )
                    PreviewPrefs.guideExitFlag(context, true)
                }
                if (PreviewPrefs.getInt(
                        context, 0, i_2.k("", "")
                    ) == 5
                ) {
                    i_2.k(
                        "",
                        ""
                    )
                    PreviewPrefs.popExitFlag(context, true)
                }
                return false
            } else {
                i_2.k("", "")

                if (PreviewPrefs.getBatchExitStage(context) == 2) {
                    i_2.k("", "")
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    PreviewPrefs.batchExitFlag(context, false)

                    PreviewPrefs.setBatchExitStage(context, 3)
                    return true
                }
                if (PreviewPrefs.getInt(
                        context, 0, i_2.k("", "")
                    ) == 1
                ) {
                    i_2.k("", "")
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    PreviewPrefs.batchLoveExitFlag(context, false)

                    PreviewPrefs.setBatchLoveExitStage(context, 2)
                    return true
                }
                if (PreviewPrefs.getInt(
                        context, 0, i_2.k("", "")
                    ) == 1
                ) {
                    i_2.k("", "")
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    PreviewPrefs.guideExitFlag(context, false)

                    PreviewPrefs.setGuideExitStage(context, 2)
                    return true
                }

                val showExit = PreviewPrefs.getInt(
                    context, 0, i_2.k("", "")
                )
                if (showExit >= 5 && !AppPrefs.prefs.getBoolean(
                        i_2.k("", ""),
                        false
                    )
                ) {
                    i_2.k("", "")
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    EditorHelper.putBooleanPref("O3BVbgp0BW0EczpyMXRl", "rPkwDfRm", AppPrefs.prefs.edit(), true)

                    PreviewPrefs.popExitFlag(context, false)

                    PreviewPrefs.setPopExitStage(context, 6)
                    return true
                }

                val showBatchExit = PreviewPrefs.batchExitFlag(context, null)

                if (showBatchExit) {
                    i_2.k("", "")
                    PreviewPrefs.batchExitFlag(context, false)
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    return true
                }
                val showBatchLoveExit = PreviewPrefs.batchLoveExitFlag(
                    context, null
                )
                if (showBatchLoveExit) {
                    i_2.k("", "")
                    PreviewPrefs.batchLoveExitFlag(context, false)
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    return true
                }
                val showGuideExit = PreviewPrefs.guideExitFlag(context, null)
                if (showGuideExit) {
                    i_2.k("", "")
                    PreviewPrefs.guideExitFlag(context, false)
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    return true
                }
                val showPopExit = PreviewPrefs.popExitFlag(
                    context, null
                )
                if (showPopExit) {
                    EditorHelper.putBooleanPref("O3BVbgp0BW0EczpyMXRl", "rPkwDfRm", AppPrefs.prefs.edit(), true)
                    i_2.k("", "")
                    PreviewPrefs.popExitFlag(context, false)
                    ClickTracker.report(
                        context,
                        i_2.k("", ""),
                        null
                    )

                    return true
                }
            }
        }
        return false
    }

    override fun invokeAction() {
    }
}
