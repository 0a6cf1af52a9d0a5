/*
 * Shows the home screen's pop-up dialogs one at a time, using the integer bit set dialogFlags both
 * as a queue of requests and as a record of what was shown. Callers ask for a dialog through
 * showDialogByType, which sets a bit after its own eligibility checks and then calls
 * showNextDialog. showNextDialog walks a fixed priority order (consent form, ask-feed dialog, tip
 * prompts, notice dialog, default-open dialog, then the review and cancel prompts) and returns
 * early while a higher dialog is pending or on screen. handleDialogResult re-runs showNextDialog
 * when a dismissal is reported, so the chain moves on as each dialog closes.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.appwidget.AppWidgetManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.p_2
import app.dialog.BaseDialog
import callbacks.OpenClearCallback
import checks.FeedbackChecks
import com.google.android.ump.UserMessagingPlatform
import common.AppConfig
import common.Capabilities
import common.DialogTiming
import tools.LogTags
import common.PrefsHolder
import common.Strings
import common.TimeWindows
import common.Timestamps
import common.Widgets
import config.Preferences
import consent.ConsentDismissListener
import consent.ConsentManager
import crash.CrashReporter
import device.DeviceChecks
import app.debug.DebugLog
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.dialog.AskFeedDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.CancelPromptDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.FeedbackDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.NoticeDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenClearDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.ReviewPromptDialog
import pdf.pdfreader.viewer.editor.free.utils.event.EventCenter
import prefsedit.PrefsEditor
import tracking.Analytics
import app.ads2.AppPrefs

/**
 * viewProvider is called only when the notice dialog is built, so the view is fetched at that
 * moment rather than when the helper is created.
 */
class HomeDialogHelper(
    val activity: ReaderHomeActivity,
    val viewProvider: () -> View
) {

    companion object {
        /**
         * Shared by all helpers; showNextDialog offers the default-open dialog only while this is
         * below 1.
         */
        @JvmField
        var launchCount: Int = 0

        /**
         * Reads an app id from Preferences and falls back to a default when the stored value is
         * null or empty. Only when the id equals one specific value does it check a stored
         * counter, and then it returns false while that counter is below 2 (0 or 1 gives false, 2
         * gives true). Any other id gives true.
         */
        @JvmStatic
        fun canShowOpenDialog(): Boolean {
            val context = ReaderPdfApplication.getAppContext()
            Strings.decode("", "")
            val defaultId = Strings.decode("", "")
            val prefAppId = Preferences.getString(AppConfig.settings, defaultId)
            val appId = if (prefAppId.isNullOrEmpty()) defaultId else prefAppId
            Strings.decode("", "")
            LogTags.tag
            if (TextUtils.equals(Strings.decode("", ""), appId)) {
                val count = AppPrefs.getCount(ReaderPdfApplication.getAppContext(), Strings.decode("", ""))
                Strings.decode("", "")
                val timestamp = Timestamps.value
                if (count < 2) {
                    return false
                }
            }
            return true
        }
    }

    // Bit set of pending dialogs, keyed by the dialog type values used in showDialogByType
    var dialogFlags: Int = 0
    /**
     * While true, showNextDialog returns at once and shows nothing.
     */
    var isBlocked: Boolean = false
    /**
     * While this dialog is showing, showNextDialog does nothing; showDialogByType(2) replaces it
     * each time it runs.
     */
    var feedbackDialog: FeedbackDialog? = null
    /**
     * Holds either a PdfReaderOpenClearDialog or a PdfReaderOpenDefaultDialog, depending on the
     * branch taken in showDefaultOpenDialog.
     */
    var openFileDialog: BaseDialog? = null
    /**
     * This field and the next three are never set back to null here, and showNextDialog builds
     * each one only while it is null, so each is built at most once per helper.
     */
    var cancelPromptDialog: CancelPromptDialog? = null
    var reviewPromptDialog: ReviewPromptDialog? = null
    var askFeedDialog: AskFeedDialog? = null
    var noticeDialog: NoticeDialog? = null
    /**
     * Makes the consent lookup in showNextDialog run on the first call only; later calls only test
     * bit 4.
     */
    var gdprChecked: Boolean = false
    /**
     * Set once showDefaultOpenDialog reaches the branch that builds the default-open dialog.
     */
    var openChecked: Boolean = false
    var isEnabled: Boolean = false
    /**
     * Overwritten by showDialogByType(2) with the FeedbackChecks result, which picks feedback mode
     * 0 or 1.
     */
    var isActive: Boolean = true

    /**
     * Called after every request and every reported dismissal. Each stage either shows a dialog
     * and returns, returns because something ahead of it is pending or showing, or falls through,
     * so one call opens at most one new dialog of its own.
     */
    fun showNextDialog() {
        Strings.decode("", "")
        var strHex = dialogFlags
        strHex.toString(16)
        LogTags.tag
        Timestamps.value

        if (isBlocked) {
            Strings.decode("", "")
            strHex = dialogFlags
            strHex.toString(16)
            return
        }

        // A visible feedback dialog takes precedence over the whole chain.
        if (feedbackDialog?.isShowing == true) {
            return
        }

        Strings.decode("", "")
        strHex = dialogFlags
        strHex.toString(16)

        // Consent check runs once; while the consent form is pending no other dialog is shown
        val consentPending = if (gdprChecked) {
            (dialogFlags and 4) != 0
        } else {
            // Set before the status lookup, so a lookup that throws is not retried on later calls.
            gdprChecked = true
            Strings.decode("", "")
            // The lambda stored here clears the consent bit and re-enters showNextDialog, so the
            // chain resumes once the consent flow reports back.
            p_2.g = {
                LogTags.tag
                Timestamps.value
                dialogFlags = dialogFlags and 4.inv()
                showNextDialog()
            }
            ConsentManager.getInstance()
            var consentStatus = 0
            // Any throwable while reading consent information counts as status 0 and is handled
            // like the statuses tested below.
            try {
                val info = UserMessagingPlatform.getConsentInformation(activity)
                if (info != null) {
                    consentStatus = info.consentStatus
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                consentStatus = 0
            }
            // In the UMP library, status 0 is UNKNOWN and 2 is REQUIRED. Either one sets bit 4,
            // which holds back every later dialog.
            if (consentStatus == 0 || consentStatus == 2) {
                dialogFlags = dialogFlags or 4
                // The form is shown only when p_2.f is true; in either case bit 4 stays set until
                // the stored lambda clears it.
                if (p_2.f) {
                    val ctx = activity.applicationContext
                    val mgr = ConsentManager.getInstance()
                    try {
                        // With no loaded form, the listener gets onComplete at once, so the flow
                        // ends without showing anything.
                        if (mgr.consentForm != null) {
                            mgr.listener?.onFormShown()
                            mgr.consentForm?.show(activity, ConsentDismissListener(mgr, ctx))
                        } else {
                            mgr.listener?.onComplete()
                        }
                    } catch (e: Throwable) {
                        CrashReporter.getInstance().report(e)
                        mgr.listener?.let {
                            e.message
                            it.onComplete()
                        }
                    }
                }
                // True even when the form was not shown, because the pending bit alone is what
                // stops the chain here.
                true
            } else {
                false
            }
        }

        if (consentPending) {
            return
        }

        Strings.decode("", "")
        strHex = dialogFlags
        strHex.toString(16)
        Timestamps.value

        if (askFeedDialog?.isShowing == true) {
            Strings.decode("", "")
            LogTags.tag
            return
        }

        // Bit 32 is set but no ask-feed dialog has been built yet, so build and show it now and
        // stop this pass.
        if ((dialogFlags and 32) != 0 && askFeedDialog == null) {
            showAskFeedDialog()
            return
        }

        Strings.decode("", "")
        strHex = dialogFlags
        strHex.toString(16)

        // When the ask-feed bit is still set, the tip checks are skipped and only bit 8 decides.
        // Otherwise the tip checks run and may set bit 8.
        val isSwitchDialogDone = if ((dialogFlags and 32) != 0) {
            (dialogFlags and 8) != 0
        } else {
            Analytics.state
            Strings.decode("", "")
            // Yields true only when a tip fires on this call. The device check, the disabled flag
            // and a counter above 3 each end it with false before any tip is considered.
            val flag: Boolean = run {
                if (!DeviceChecks.isEligible(activity)) {
                    false
                } else if (AppPrefs.isPromptDisabled(activity)) {
                    Strings.decode("", "")
                    false
                } else if (AppPrefs.getCount(activity, Strings.decode("", "")) > 3) {
                    Strings.decode("", "")
                    false
                } else {
                    LogTags.log(Strings.decode("", "") + ReaderHomeActivity.tipsEnabled)
                    if (ReaderHomeActivity.tipsEnabled) {
                        val promptTime = AppPrefs.getPromptTime(activity)
                        // Outside the recent window, the first ready tip fires and moves to its
                        // next stage: one at stage 2, then two at stage 1, then three at stage 2,
                        // then four at stage 5 or more. For example, with tip one at stage 2 and
                        // tip two at stage 1, only tip one fires now (its stage goes to 3) and tip
                        // two waits for a later call.
                        if (!TimeWindows.isRecent(promptTime)) {
                            Strings.decode("", "")
                            if (AppPrefs.getTipOneStage(activity) == 2) {
                                Strings.decode("", "")
                                Analytics.track(activity, Strings.decode("", ""))
                                AppPrefs.tipOnePending(activity, false)
                                AppPrefs.setTipOneStage(activity, 3)
                                return@run true
                            } else if (AppPrefs.getTipTwoStage(activity) == 1) {
                                Strings.decode("", "")
                                Analytics.track(activity, Strings.decode("", ""))
                                AppPrefs.tipTwoPending(activity, false)
                                AppPrefs.setTipTwoStage(activity, 2)
                                return@run true
                            } else if (AppPrefs.getTipThreeStage(activity) == 2) {
                                Strings.decode("", "")
                                Analytics.track(activity, Strings.decode("", ""))
                                AppPrefs.tipThreePending(activity, false)
                                AppPrefs.setTipThreeStage(activity, 3)
                                return@run true
                            } else if (AppPrefs.getTipFourStage(activity) >= 5 && !PrefsHolder.prefs.getBoolean(Strings.decode("", ""), false)) {
                                Strings.decode("", "")
                                Analytics.track(activity, Strings.decode("", ""))
                                PrefsEditor.putBooleanAndApply("", "", PrefsHolder.prefs.edit(), true)
                                AppPrefs.tipFourPending(activity, false)
                                AppPrefs.setTipFourStage(activity, 6)
                                return@run true
                            } else if (AppPrefs.tipOnePending(activity, null)) {
                                Strings.decode("", "")
                                AppPrefs.tipOnePending(activity, false)
                                Analytics.track(activity, Strings.decode("", ""))
                                return@run true
                            } else if (AppPrefs.tipTwoPending(activity, null)) {
                                Strings.decode("", "")
                                AppPrefs.tipTwoPending(activity, false)
                                Analytics.track(activity, Strings.decode("", ""))
                                return@run true
                            } else if (AppPrefs.tipThreePending(activity, null)) {
                                Strings.decode("", "")
                                AppPrefs.tipThreePending(activity, false)
                                Analytics.track(activity, Strings.decode("", ""))
                                return@run true
                            } else if (AppPrefs.tipFourPending(activity, null)) {
                                PrefsHolder.prefs.edit().putBoolean(Strings.decode("", ""), true).apply()
                                Strings.decode("", "")
                                AppPrefs.tipFourPending(activity, false)
                                Analytics.track(activity, Strings.decode("", ""))
                                return@run true
                            } else {
                                return@run false
                            }
                        } else {
                            Strings.decode("", "")
                            if (AppPrefs.getTipOneStage(activity) == 2) {
                                Strings.decode("", "")
                                AppPrefs.tipOnePending(activity, true)
                            }
                            if (AppPrefs.getTipTwoStage(activity) == 1) {
                                Strings.decode("", "")
                                AppPrefs.tipTwoPending(activity, true)
                            }
                            if (AppPrefs.getTipThreeStage(activity) == 2) {
                                Strings.decode("", "")
                                AppPrefs.tipThreePending(activity, true)
                            }
                            if (AppPrefs.getTipFourStage(activity) == 5) {
                                Strings.decode("", "")
                                AppPrefs.tipFourPending(activity, true)
                            }
                            return@run false
                        }
                    }
                    false
                }
            }
            // Bit 8 records that a tip fired; it stays set until handleDialogResult(8) clears it.
            if (flag) {
                dialogFlags = dialogFlags or 8
            }
            val hasSwitchDialogDone = (dialogFlags and 8) != 0
            // A tip recorded on an earlier call also stops the chain, not just one fired now.
            flag || hasSwitchDialogDone
        }

        if (isSwitchDialogDone) {
            return
        }

        Strings.decode("", "")
        strHex = dialogFlags
        strHex.toString(16)

        // The notice stage runs when either capability check passes; otherwise it is skipped.
        val shouldReturnNow = if (Capabilities.isEnabled() || DeviceChecks.isEligible(activity)) {
            if (noticeDialog?.isShowing == true) {
                Strings.decode("", "")
                LogTags.tag
                true
            } else {
                // A stored boolean that defaults to true, together with a version number below 33,
                // requests the notice. The boolean is cleared once the notice is shown, so it is
                // requested only until it has been displayed.
                if (DialogTiming.getBoolean(activity, Strings.decode("", ""), true) && DialogTiming.getVersionNumber(activity) < 33L) {
                    dialogFlags = dialogFlags or 64
                }
                if ((dialogFlags and 64) != 0 && noticeDialog == null) {
                    Strings.decode("", "")
                    strHex = dialogFlags
                    strHex.toString(16)
                    LogTags.tag
                    if (noticeDialog?.isShowing != true) {
                        noticeDialog = NoticeDialog(activity, viewProvider())
                        noticeDialog?.setOnDismissListener(NoticeDialogHelper(this))
                        // If the activity is going away, the dialog is built but not shown and the
                        // boolean stays true. Since noticeDialog is now non-null, this helper will
                        // not try again, but a new helper can.
                        if (isActivityAlive()) {
                            DialogTiming.putBoolean(activity, Strings.decode("", ""), false)
                            noticeDialog?.show()
                        }
                    }
                    // Returns true even when the notice could not be shown, so this pass ends
                    // either way.
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }

        if (shouldReturnNow) {
            return
        }

        Strings.decode("", "")
        strHex = dialogFlags
        strHex.toString(16)

        // On the first launch the default-open dialog gets a turn. On later launches, bit 16 or
        // bit 256 stops the chain instead.
        if (launchCount < 1) {
            Strings.decode("", "")
            strHex = dialogFlags
            strHex.toString(16)

            if (showDefaultOpenDialog(true)) {
                // When the default-open dialog takes this turn, a pending review request (bit 512)
                // is dropped.
                dialogFlags = dialogFlags and 512.inv()
                return
            }

            Strings.decode("", "")
            strHex = dialogFlags
            strHex.toString(16)
        } else if ((dialogFlags and 16) != 0) {
            Strings.decode("", "")
            return
        } else {
            // Bit 256 is set when an open dialog is shown, so later passes stop here.
            val hasDefaultOpenFileDialog = (dialogFlags and 256) != 0
            if (hasDefaultOpenFileDialog) {
                Strings.decode("", "")
                return
            }
        }

        // The three guards below keep a second dialog from opening over a visible one.
        if (askFeedDialog?.isShowing == true) {
            Strings.decode("", "")
            return
        }

        if (reviewPromptDialog?.isShowing == true) {
            Strings.decode("", "")
            return
        }

        if (cancelPromptDialog?.isShowing == true) {
            Strings.decode("", "")
            return
        }

        // Last stage, in priority order: ask-feed (32), review prompt (512), cancel prompt (128).
        // Each one is built only while its field is null.
        val f = dialogFlags
        if (f != 0) {
            if ((f and 32) != 0 && askFeedDialog == null) {
                showAskFeedDialog()
                return
            }

            if ((f and 512) != 0 && reviewPromptDialog == null) {
                Strings.decode("", "")
                strHex = dialogFlags
                strHex.toString(16)
                LogTags.tag
                if (reviewPromptDialog?.isShowing != true) {
                    reviewPromptDialog = ReviewPromptDialog(activity).apply {
                        callback = DialogCallback(this@HomeDialogHelper, 0)
                    }
                    if (isActivityAlive()) {
                        reviewPromptDialog?.show()
                    }
                    // The stage is stored as 3 even when the activity was dying and the dialog was
                    // not shown.
                    AppPrefs.setReviewPromptStage(activity, 3)
                }
                return
            }

            if ((f and 128) != 0 && cancelPromptDialog == null) {
                Strings.decode("", "")
                strHex = dialogFlags
                strHex.toString(16)
                LogTags.tag
                if (cancelPromptDialog?.isShowing != true) {
                    cancelPromptDialog = CancelPromptDialog(activity).apply {
                        // AddPdfDialogHelper receives the cancel event of this prompt.
                        setOnCancelListener(AddPdfDialogHelper(this@HomeDialogHelper))
                    }
                    if (isActivityAlive()) {
                        cancelPromptDialog?.show()
                    }
                }
                return
            }
        }
    }

    /**
     * Returns true when the caller should stop because an open dialog was shown or is treated as
     * handled. checkDefaultState gets the negated argument as its third parameter. Result 2 leads
     * to the clear dialog, result 3 shows nothing, and any other result leads to the default-open
     * dialog.
     */
    fun showDefaultOpenDialog(isNotNow: Boolean): Boolean {
        val homeActivity = activity
        val result = PdfReaderOpenDefaultDialog.checkDefaultState(homeActivity, 1, !isNotNow)
        Strings.decode("", "")
        LogTags.tag
        Timestamps.value

        if (result == 2) {
            // With isNotNow false, result 2 counts as handled and nothing is shown.
            if (!isNotNow) {
                return true
            }
            // When canShowOpenDialog refuses, the answer is true only if this helper already set
            // bit 256 by showing an open dialog.
            if (!canShowOpenDialog()) {
                Strings.decode("", "")
                return (dialogFlags and 256) != 0
            }
            val dialog = openFileDialog
            // A clear dialog that is already showing is kept; the method still returns true.
            if (dialog == null || !dialog.isShowing) {
                openFileDialog = PdfReaderOpenClearDialog(homeActivity, 1).apply {
                    callback = OpenClearCallback(this@HomeDialogHelper, 20)
                }
                if (isActivityAlive()) {
                    // Bit 256 is set only when the dialog is actually shown, but the method
                    // returns true either way.
                    dialogFlags = dialogFlags or 256
                    openFileDialog?.show()
                    Strings.decode("", "")
                    dialogFlags.toString(16)
                }
            }
            return true
        }

        // Result 3 shows nothing and reports only whether an open dialog was shown earlier.
        return if (result == 3) {
            (dialogFlags and 256) != 0
        } else {
            val ok = canShowOpenDialog()
            if (!ok) {
                Strings.decode("", "")
                return (dialogFlags and 256) != 0
            }

            openChecked = true
            val existing = openFileDialog
            // A dialog that is already showing is cancelled before it is replaced. If it was the
            // clear dialog, its selection is logged first.
            if (existing != null && existing.isShowing && isActivityAlive()) {
                Strings.decode("", "")
                val nonNull = openFileDialog
                if (nonNull is PdfReaderOpenClearDialog) {
                    DebugLog.logEventWithValue(homeActivity, Strings.decode("", ""), nonNull.getSelection())
                }
                openFileDialog?.cancel()
            }

            // Built even when the activity is going away, in which case it is not shown and bit
            // 256 stays unset.
            openFileDialog = PdfReaderOpenDefaultDialog(
                homeActivity,
                1,
                Strings.decode("", ""),
                com.applovin.exoplayer2.e.b.c_2(this, 13)
            )
            if (isActivityAlive()) {
                dialogFlags = dialogFlags or 256
                openFileDialog?.show()
                Strings.decode("", "")
                dialogFlags.toString(16)
            }
            true
        }
    }

    /**
     * A destroyed or finishing activity cannot host a window, so most show calls here check this
     * first.
     */
    fun isActivityAlive(): Boolean {
        val host = activity
        return !host.isDestroyed && !host.isFinishing
    }

    /**
     * Type 2 cancels the feedback dialog, and type 8 clears the tip bit so later passes can run
     * the tip checks again. When isDismiss is true, the chain is advanced.
     */
    fun handleDialogResult(dialogType: Int, isDismiss: Boolean) {
        when (dialogType) {
            2 -> {
                val dialog = feedbackDialog
                if (dialog != null) {
                    dialog.cancel()
                }
            }
            8 -> {
                dialogFlags = dialogFlags and 8.inv()
            }
        }

        if (isDismiss) {
            showNextDialog()
        }

        Strings.decode("", "")
        var strHex = dialogFlags
        strHex.toString(16)
        LogTags.tag
        Timestamps.value
    }

    /**
     * The onClosed handler clears bit 32, which stops showNextDialog from offering the ask-feed
     * dialog again. Results come back through DialogCallback with code 1.
     */
    fun showAskFeedDialog() {
        Strings.decode("", "")
        var strHex = dialogFlags
        strHex.toString(16)
        LogTags.tag
        Timestamps.value

        askFeedDialog = AskFeedDialog(activity).apply {
            onClosed = {
                dialogFlags = dialogFlags and 32.inv()
            }
        }
        askFeedDialog?.callback = DialogCallback(this, 1)
        if (isActivityAlive()) {
            askFeedDialog?.show()
        }
    }

    /**
     * Type 2 shows the feedback dialog at once and bypasses the chain. Types 32, 128 and 512 set
     * their bit only after their checks pass, then run the chain. Other values change no flags and
     * just run the chain. For example, showDialogByType(512) below API 26 does nothing at all.
     */
    fun showDialogByType(dialogType: Int) {
        val host = activity
        when (dialogType) {
            2 -> {
                dialogFlags = dialogFlags or 2
                // When Capabilities is enabled, mode 2 with FeedbackModeListener is used;
                // otherwise mode 0 or 1 is picked from the FeedbackChecks result.
                if (Capabilities.isEnabled()) {
                    EventCenter.post(Strings.decode("", ""))
                    feedbackDialog = FeedbackDialog(host).apply {
                        setMode(2)
                    }
                    feedbackDialog?.listener = FeedbackModeListener(this)
                    LogTags.log(Strings.decode("", ""))
                    feedbackDialog?.show()
                    DebugLog.logEventWithValue(host, Strings.decode("", ""), "")
                } else {
                    isActive = FeedbackChecks.shouldShowPrompt(host, Strings.decode("", ""))
                    feedbackDialog = FeedbackDialog(host)
                    if (isActive) {
                        EventCenter.post(Strings.decode("", ""))
                        feedbackDialog?.setMode(0)
                        DebugLog.logEvent(host, Strings.decode("", ""))
                    } else {
                        EventCenter.post(Strings.decode("", ""))
                        feedbackDialog?.setMode(1)
                        DebugLog.logEvent(host, Strings.decode("", ""))
                    }
                    feedbackDialog?.listener = FeedbackPromptListener(this)
                    LogTags.log(Strings.decode("", ""))
                    feedbackDialog?.show()
                }
                // The cancel listener is attached after show(), and in both branches.
                feedbackDialog?.setOnCancelListener(FeedbackCancelListener(this))
            }
            32 -> {
                var flag = false
                // The ask-feed request needs an eligible device, no restriction, prompts not
                // disabled, and a last prompt time outside the recent window.
                if (DeviceChecks.isEligible(host) && !DialogTiming.isRestricted(host)) {
                    val promptTime = AppPrefs.getPromptTime(host)
                    flag = !(AppPrefs.isPromptDisabled(host) || TimeWindows.isRecent(promptTime))
                }
                if (flag) {
                    dialogFlags = dialogFlags or 32
                    showNextDialog()
                    Strings.decode("", "")
                    var strHex = dialogFlags
                    strHex.toString(16)
                    LogTags.tag
                    Timestamps.value
                }
            }
            128 -> {
                if (Widgets.isAvailable(host)) {
                    dialogFlags = dialogFlags or 128
                    showNextDialog()
                    Strings.decode("", "")
                    var strHex = dialogFlags
                    strHex.toString(16)
                    LogTags.tag
                    Timestamps.value
                }
            }
            512 -> {
                // isRequestPinAppWidgetSupported exists only from API 26, so the version check
                // must run first.
                if (Build.VERSION.SDK_INT >= 26 &&
                    AppWidgetManager.getInstance(host).isRequestPinAppWidgetSupported
                ) {
                    dialogFlags = dialogFlags or 512
                    showNextDialog()
                    Strings.decode("", "")
                    var strHex = dialogFlags
                    strHex.toString(16)
                    LogTags.tag
                    Timestamps.value
                }
            }
            else -> {
                showNextDialog()
                Strings.decode("", "")
                var strHex = dialogFlags
                strHex.toString(16)
                LogTags.tag
                Timestamps.value
            }
        }
    }
}
