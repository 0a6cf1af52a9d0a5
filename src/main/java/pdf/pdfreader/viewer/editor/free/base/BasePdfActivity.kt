package pdf.pdfreader.viewer.editor.free.base

import app.analytics.EventLogger
import app.analytics.FunctionType
import app.analytics.Placement
import app.analytics.ProFeatureLogger
import app.analytics.Source
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.banner.AppUtils
import app.ads4.AppOpenAdManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.assetpacks.l0_2
import app.ads2.AdConfigPrefs
import app.ads2.FileShare
import app.ads2.IntentUtils
import common.KeyboardObserver
import app.ads2.LocaleUtils
import app.ads2.Logger2
import app.ads2.PrefsHelper
import common.SpUtils
import app.ads2.ToastHelper
import compat.EdgeToEdgeHelper
import compat.PermissionResultCallback
import app.pdf.util.PrefsReader
import core.ContentBuilder
import app.crash.AppLogger
import dialogs.DeniedDialogListener
import dialogs.LoadingDialog
import dialogs.LoadingDismissListener
import app.ui.ShareInfoDialog
import app.ui.StatusDialog
import app.db2.FileTypeChecker
import app.timer.AppFlags
import app.fonts.FontLoader
import analytics.AppOpenTracker2
import analytics.ReaderEventLogger
import insets.InsetsListener
import io.FileUtils
import java.io.File
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import lib.zj.pdfeditor.ReaderView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import pdf.pdfreader.viewer.editor.free.utils.exception.SoLoadFailException
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.dialogs.ActionDialog
import app.callback.ReaderUtils
import settings.ReaderSettings
import settings.SettingsManager
import share.ShareCallback
import store.PendingShareStore
import theme.NightModeSwitcher
import permission.ConfigChecker

/**
 * Subclasses must supply getLayoutResId, initViews and initData; a layout id of 0 makes onCreate
 * fall back to createContentView.
 */
abstract class BasePdfActivity : BaseToolsInteractionActivity() {
    /**
     * Holds the callback of the latest requestStoragePermission call, and each request replaces
     * the previous one. It gets true on a grant and false only when all-files access comes back
     * refused in onActivityResult; other refusals go to onPermissionDenied or the denied dialog
     * instead.
     */
    @JvmField
    var permissionCallback: PermissionCallback? = null

    /**
     * The all-files-access prompt that requestStoragePermission creates in state 2. It is
     * dismissed when access comes back granted in onActivityResult, and cancelled in onDestroy.
     */
    @JvmField
    var storageDialog: StatusDialog? = null

    /**
     * Not assigned in this class; onDestroy cancels it if it is showing.
     */
    @JvmField
    var confirmDialog: Dialog? = null

    /**
     * Created anew by each showInfoDialog call; onDestroy cancels it if it is still showing.
     */
    @JvmField
    var infoDialog: ShareInfoDialog? = null

    /**
     * Shown after a refused runtime storage request when ConfigChecker.shouldShowRationale returns
     * false. It is built once and then reused in state 1.
     */
    @JvmField
    var permissionDeniedDialog: StatusDialog? = null

    /**
     * Created on first use by observeDarkMode; onDestroy detaches its global layout listener from
     * its root view.
     */
    @JvmField
    var keyboardObserver: KeyboardObserver? = null

    /**
     * The context handed to attachBaseContext before LocaleUtils wraps it.
     */
    @JvmField
    var originalContext: Context? = null

    /**
     * Set by startStayTimer. While it is null, pendingShowRunnable logs nothing and onStart does
     * not restart the foreground clock.
     */
    @JvmField
    var fileType: Placement? = null

    /**
     * Built fresh by each showConsentDialog call.
     */
    @JvmField
    var statusDialog: StatusDialog? = null

    /**
     * The tip created by showTipView. hideTipRunnable dereferences it without a null check, so
     * that runnable is only posted after showTipView has assigned it.
     */
    @JvmField
    var tipView: TextView? = null

    /**
     * The android.R.id.content group found by the last showTipView call; tipCleanRunnable removes
     * the tip from it.
     */
    @JvmField
    var rootContainer: ViewGroup? = null

    /**
     * Created on first use by showLoadingRunnable with a dismiss listener and a callback, then
     * reused for later shows.
     */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * The non-cancelable dialog from showCleanedTempDialog. onPauseDismissProgress dismisses it
     * unless the activity is finishing, and onDestroy dismisses it too.
     */
    @JvmField
    var progressDialog: ActionDialog? = null

    /**
     * True between onPause and the next onResume.
     */
    @JvmField
    var isPaused = false

    /**
     * True when onCreate received saved state, meaning the instance is being restored.
     */
    @JvmField
    var isRecreated = false

    /**
     * Read from saved state in onCreate and consumed once in onResume, where it starts a share of
     * the pending files for premium users only.
     */
    @JvmField
    var shouldResumeShare = false

    /**
     * Simple class names compared with javaClass.simpleName in onCreate and onWindowFocusChanged.
     * An activity on this list is skipped by the bar colour and navigation bar handling in those
     * methods.
     */
    @JvmField
    val excludedActivities: List<String> = Arrays.asList(
        kotlin.collections.i_2.k("BmVRZDByPHIEdgxlJ0EWdD12XHR5", "bZngpw66"),
        kotlin.collections.i_2.k("J2ZUaStlBGVWZAJyc2NCaSdpHHk=", "LPh2HV9m"),
        kotlin.collections.i_2.k("DmEMZzZhFmV0aAhvQWV3YyVpHmkEeQ==", "qKBbCq3y"),
        kotlin.collections.i_2.k("FUljZTlmJW4HbyRjJGkDaSB5", "2uWX6oxG"),
        kotlin.collections.i_2.k("GUkoeChlKmkRbjBlNWMxaSNpInk=", "FiO09FxV")
    )

    /**
     * Read from SettingsManager in onCreate. When the keyboard hides or focus returns, the
     * navigation-bar hide flag passed to SystemBarsHelper is the negation of this value.
     */
    @JvmField
    var isNightMode = false

    /**
     * Set in onSaveInstanceState and cleared again in onStart and onResume.
     */
    @JvmField
    var isStateSaved = false

    /**
     * Read in onCreate right after observeDarkMode; when true, the later init hooks are not
     * called.
     */
    @JvmField
    var skipInit = false

    /**
     * Main-looper handler shared by the loading, tip and stay-timer runnables. Callbacks are
     * removed by object identity, so each runnable has to stay the same instance for
     * removeCallbacks to find it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set to 1 when checkStoragePermission launches its permission request.
     */
    @JvmField
    var requestType = -1

    /**
     * Milliseconds of foreground time added up by onStop since the stay timer started;
     * scheduleAdShow waits 30000 minus this value. It is saved and restored with the instance
     * state.
     */
    @JvmField
    var lastShownTime = 0L

    /**
     * Start time in milliseconds of the current foreground stretch. It stays 0 until
     * startStayTimer runs, so onStop adds nothing before the timer has been started.
     */
    @JvmField
    var pendingShareCount = 0L

    /**
     * Markers for things done only once. pendingShowRunnable adds the StayDuration value here, so
     * its event is not logged again while this list holds that value. The list is created on first
     * use.
     */
    @JvmField
    var selectedPaths: ArrayList<String>? = null

    /**
     * Keys of events already sent by logEventOnce. It is cleared in onDestroy and on an onCreate
     * without saved state, so repeats are suppressed only within one instance.
     */
    @JvmField
    var pendingKeys: ArrayList<String>? = null

    /**
     * Registered while the activity is being constructed, since the AndroidX result API requires
     * registration before the activity is started. Results go to PermissionResultCallback.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))

    /**
     * Posted 3000 ms after showTipView adds the tip. It fades the tip out over 160 ms and then
     * runs tipCleanRunnable to detach it.
     */
    @JvmField
    val hideTipRunnable: Runnable = object : Runnable {
        override fun run() {
            if (this@BasePdfActivity.isFinishingOrDestroyed()) return
            tipView!!.animate().alpha(0.0f).setDuration(160L).withEndAction(tipCleanRunnable).start()
        }
    }

    /**
     * Detaches the tip from rootContainer and does nothing once the activity is finishing or
     * destroyed. dismissPopups also runs it directly.
     */
    private val tipCleanRunnable = object : Runnable {
        override fun run() {
            if (this@BasePdfActivity.isFinishingOrDestroyed()) return
            val container = rootContainer
            if (container != null) {
                val tip = tipView
                if (tip != null) {
                    container.removeView(tip)
                }
            }
        }
    }

    /**
     * Cleared when showLoadingRunnable shows the dialog.
     */
    @JvmField
    var loadingPending = false

    /**
     * Posted 500 ms ahead by scheduleLoading and removed by dismissLoadingDialog,
     * cancelLoadingTimer and onDestroy, so work that ends within 500 ms never shows the dialog.
     * showDialogSafely skips a dialog that is already showing.
     */
    @JvmField
    val showLoadingRunnable: Runnable = object : Runnable {
        override fun run() {
            val activity = this@BasePdfActivity
            if (activity.isFinishingOrDestroyed()) return
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog(activity, true).also {
                    it.setOnDismissListener(LoadingDismissListener(activity))
                    it.callback = LoadingCallback(activity)
                }
            }
            activity.loadingPending = false
            activity.showDialogSafely(activity.loadingDialog)
            // Message and icon visibility are set on every run because the same dialog instance is
            // reused.
            activity.loadingDialog!!.setMessage(R.string.i18nStringV7741)
            val iconView = activity.loadingDialog!!.iconView
            if (iconView != null) {
                iconView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaced by each showAlertDialog call; onDestroy dismisses it if it is showing.
     */
    @JvmField
    var alertDialog: ShareInfoDialog? = null

    /**
     * Single-thread executor made on demand by openPdfFiles for ShareLimitTask; a new one replaces
     * a shut-down instance. onDestroy shuts it down and clears the field.
     */
    @JvmField
    var executor: ExecutorService? = null

    /**
     * Target of the stay timer posted by scheduleAdShow. It logs through ProFeatureLogger only
     * while the activity is active, fileType is set and the StayDuration value is not yet in
     * selectedPaths. It marks the value before logging, so a second post of the same runnable logs
     * nothing.
     */
    @JvmField
    val pendingShowRunnable: Runnable = object : Runnable {
        override fun run() {
            val activity = this@BasePdfActivity
            if (activity.isActiveAndAlive() && activity.fileType != null) {
                val type = FunctionType.StayDuration
                if (!activity.isPathInList(type.value)) {
                    activity.addSelectedPath(type.value)
                    val category = activity.fileType
                    // Premium on a trial gives SourcePaywall. Premium without a trial, or with no
                    // subscription info, gives SourceSettings. Non-premium gives SourceHome.
                    val source: Source = if (BillingConfigImpl.isPremium()) {
                        val info = BillingConfigImpl.subscriptionState.value
                        if (info != null && info.isTrial) Source.SourcePaywall else Source.SourceSettings
                    } else {
                        Source.SourceHome
                    }
                    ProFeatureLogger.logEvent(activity, source, category!!, type)
                }
            }
        }
    }

    companion object {
        const val defaultMode = 0

        init {
            kotlin.collections.i_2.k("LGgEcjxFNnQddHk=", "cEzuce65")
            kotlin.collections.i_2.k("BGEcZTBjI2lBaRN5", "bGFoqW6N")
        }

        /**
         * Makes sure PdfFileHelper.folderPath exists, deletes any file already there under the
         * given name and returns the path. It does not create the file itself.
         */
        @JvmStatic
        fun createCacheFile(name: String): File {
            val outputDir = File(PdfFileHelper.folderPath)
            FileUtils.prepareDir(outputDir)
            outputDir.mkdirs()
            val file = File(outputDir.absolutePath + File.separator + name)
            if (file.exists()) file.delete()
            return file
        }

        /**
         * fileSize is in bytes and is turned into megabytes by dividing by 1000 twice. For
         * example, 250,000,000 bytes is 250 MB, so more than 260 MB must be reported free.
         */
        @JvmStatic
        fun hasEnoughStorage(fileSize: Long): Boolean {
            val availableSpace = StorageUtils.getAvailableStorageMb()
            Logger2.log(kotlin.collections.i_2.k("K3ABaSwgNmURZABwFWMgOnUkOGVXZB5wO2MuIAdyVmULaRdlYiB8ZgZlNkkadCByO2E6U0ZvP2E9ZQ==",
                "ZKa3AMfP"))
            // Free space in MB must exceed the file size plus a 10 MB margin.
            return availableSpace > fileSize / 1000.0f / 1000.0f + 10.0f
        }
    }

    open fun getNavigationBarColor(): Int = ContextCompat.getColor(this, R.color.background_color)

    open fun getStatusBarColor(): Int = ContextCompat.getColor(this, R.color.background_color)

    open fun getToastOffset(): Int = resources.getDimension(R.dimen.pdf_view_bottom_margin).toInt()

    /**
     * Status bar height from FileTypeChecker plus the toolbar dimension, both in pixels.
     */
    open fun getTopBarHeight(): Int {
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height).toInt()
        return FileTypeChecker.getStatusBarHeight(this) + toolbarHeight
    }

    /**
     * Removes the pending show first, so a dialog not yet shown cannot appear later, then
     * dismisses the dialog if it is on screen.
     */
    fun dismissLoadingDialog() {
        handler.removeCallbacks(showLoadingRunnable)
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    open fun onInitState(savedInstanceState: Bundle?) {}

    open fun onBindViews() {}

    /**
     * Only stops a pending show; a dialog already on screen stays open.
     */
    open fun cancelLoadingTimer() {
        handler.removeCallbacks(showLoadingRunnable)
    }

    open fun onKeyboardVisibilityChanged(visible: Boolean) {}

    /**
     * Dismisses the all-files-access and denied dialogs if they are showing; both instances stay
     * in their fields for reuse.
     */
    fun closePermissionDialogs() {
        val dialog = storageDialog
        if (dialog != null && dialog.isShowing) {
            storageDialog!!.dismiss()
        }
        val deniedDialog = permissionDeniedDialog
        if (deniedDialog != null && deniedDialog.isShowing) {
            permissionDeniedDialog!!.dismiss()
        }
    }

    /**
     * False while selectedPaths has not been created yet.
     */
    final override fun isPathInList(path: String): Boolean {
        val list = selectedPaths
        return list != null && list.contains(path)
    }

    open fun onPermissionDenied() {}

    open fun onStoragePermissionRequested(source: String?) {}

    /**
     * One entry goes to FileShare.shareSingle; two or more are packed into a single send intent
     * with one URI per existing file. count and time only reach the completion callbacks, which
     * change the daily counters only when both are positive, so calls with 0 and 0L leave the
     * counters unchanged.
     */
    fun shareFiles(count: Int, dataList: List<PdfPreviewEntity>?, time: Long) {
        if (dataList.isNullOrEmpty()) return
        if (dataList.size == 1) {
            FileShare.shareSingle(this, dataList[0], ShareCompletionA(time, count))
        } else {
            val b = ShareCompletionB(time, count)
            if (dataList.size <= 0) {
                kotlin.collections.i_2.k("PGEZYXhlNXAAeQ==", "svG3maDk")
            } else if (dataList.size == 1) {
                FileShare.shareSingle(this, dataList[0], b)
            } else {
                val sb = StringBuilder()
                val e = Intent()
                val uriList = ArrayList<Uri>()
                // A missing file is reported with a toast and skipped, so its name is left out of
                // the text extra and its URI out of the list.
                for (item in dataList) {
                    val file = File(item.path)
                    if (!file.exists()) {
                        ToastHelper.showToastAtOffset(this,
                            getString(R.string.video_no_exist) + kotlin.collections.i_2.k("dT4=", "UePSw1rf") + file.name,
                            true, null, FileShare.getToastOffset(this))
                        continue
                    }
                    sb.append(file.name)
                    sb.append("\n")
                    val uri = PdfFileHelper.getUriForFile(this, file)
                    // A file whose URI PdfFileHelper cannot build is still named in the text but
                    // is not attached.
                    if (uri != null) {
                        try {
                            grantUriPermission(kotlin.collections.i_2.k("Lm4nclZpZA==", "utOC9ZC8"), uri, 1)
                        } catch (ex: Exception) {
                            // The grant is optional; sharing continues without it.
                        }
                        uriList.add(uri)
                    }
                }
                e.addFlags(1)
                e.action = kotlin.collections.i_2.k("NW5UcjppCC4IbhFlPnRbYTd0XG8MLjRFG0QVTW1MAkkETEU=", "uXEMUJ8V")
                e.type = kotlin.collections.i_2.k("C3BIbBhjJ3RebwkvQmRm", "91j8qF7T")
                val appName = resources.getString(R.string.app_name)
                val shareBody = String.format(resources.getString(R.string.i18nStringV2694945), appName) + "\n" +
                        resources.getString(R.string.reminder_share_pdf_tools_content) + AppUtils.getDefaultString()
                e.putExtra(kotlin.collections.i_2.k("OW4JcjdpPC4dbidlGnRrZS10JGEcUxhCLkV2VA==", "d5tQix02"),
                    sb.toString())
                e.putExtra(kotlin.collections.i_2.k("Bm4ociNpVy5ebhNlXHQYZSl0GmFeVBVYVA==", "cngLL3RH"), shareBody)
                // The byte lengths of all URI strings are summed as a size estimate for the
                // intent; the total is logged and checked against the limit below. For example,
                // 100 URIs of 120 bytes each give 12,000, well under 72880.
                var totalUriLength = 0
                for (u in uriList) {
                    totalUriLength += u.toString().toByteArray().size
                }
                // From API 33 the URIs are also set as the intent's ClipData: the first one
                // creates the clip and the rest are added as items, alongside the list extra.
                if (Build.VERSION.SDK_INT >= 33) {
                    var clip: ClipData? = null
                    for (u in uriList) {
                        if (clip == null) {
                            clip = ClipData.newUri(contentResolver,
                                kotlin.collections.i_2.k("CUQ2IA9pA2Vz", "76Ypioxk"), u)
                            continue
                        }
                        clip.addItem(ClipData.Item(u))
                    }
                    if (clip != null) e.clipData = clip
                }
                e.putParcelableArrayListExtra(kotlin.collections.i_2.k("OW4JcjdpPC4dbidlGnRrZS10JGEcUxlSc0FN",
                    "6eMyLSd0"), uriList)
                kotlin.collections.i_2.k("J2hRcmU=", "rG3Afz1Y")
                kotlin.collections.i_2.k("M3IDQgx0VlNeegI6IA==", "zUFju3Hh")
                val logger = AppLogger.getInstance()
                val logMsg = kotlin.collections.i_2.k("J2hRcjBGBWwETAxzJCA=", "4bhcMwD4") + totalUriLength
                logger.logEvent(this, logMsg)
                // Large URI lists can exceed the binder transaction limit.
                if (totalUriLength < 72880) {
                    // The completion runs as soon as startActivity returns, before any target app
                    // is chosen, so the pending files are cleared at that point.
                    FileShare.markSharing(this)
                    try {
                        startActivity(Intent.createChooser(e, resources.getString(R.string.pdf_share_by_text)))
                        b.onShared()
                        AppOpenAdManager.getInstance().firstForeground = false
                    } catch (ex: Exception) {
                        kotlin.collections.i_2.k("K2gMcmU=", "rHjuaeIv")
                        kotlin.collections.i_2.k("K2gMcj1GMWwRTDpzADpl6cGZvq-v", "Krn4a8v0")
                        ex.message
                        ReaderUtils.logMessage(kotlin.collections.i_2.k("J2hRcmU=", "xxJDFl6d"),
                            kotlin.collections.i_2.k("J2VeZHVtGWwVaUVlKGMQcCBpWm46", "pYgjBDCp") + ex.message)
                        ex.printStackTrace()
                        ex.message
                        Logger2.logError(kotlin.collections.i_2.k("J2hRcjBGBWwETAxzdA==", "vTbnCf4x"), ex)
                    }
                } else {
                    // Over the limit nothing is sent and only the toast is shown.
                    resources.getString(R.string.i18nStringV531_1)
                    ToastHelper.showToastAtOffset(this, resources.getString(R.string.i18nStringV531_1), true, null,
                        FileShare.getToastOffset(this))
                }
            }
        }
    }

    /**
     * Subscribes to KeyboardObserver. Each non-null visibility change first goes to
     * onKeyboardVisibilityChanged; then the navigation bar is hidden while the keyboard is
     * visible, and set from the negation of isNightMode when it is hidden. The observer object is
     * created once, but observe runs on every call.
     */
    open fun observeDarkMode() {
        if (keyboardObserver == null) {
            keyboardObserver = KeyboardObserver()
        }
        keyboardObserver!!.observe(this) { isVisible: Boolean? ->
            if (isVisible != null) {
                onKeyboardVisibilityChanged(isVisible)
                val window = window
                if (window != null) {
                    if (!isVisible) {
                        SystemBarsHelper.setNavigationBarHidden(window, !isNightMode)
                    } else {
                        SystemBarsHelper.setNavigationBarHidden(window, true)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the key without a value part, so it only removes entries that logEventOnce stored
     * without a value; a key that included a value stays. It does nothing before pendingKeys
     * exists.
     */
    fun removeLoggedEvent(category: String, action: String) {
        if (pendingKeys != null) {
            val key = category + kotlin.collections.i_2.k("Xw==", "6XE6jTKK") + action
            pendingKeys!!.remove(key)
        }
    }

    /**
     * Stores the callback first, then answers true at once if ContextExtensions reports storage
     * permission. On Android 11 and later it shows the all-files-access dialog unless the app
     * already is the storage manager, in which case the answer is true. Below that it asks for the
     * runtime permission with code 101 and waits for onRequestPermissionsResult.
     */
    fun requestStoragePermission(callback: PermissionCallback, source: String?) {
        permissionCallback = callback
        if (ContextExtensions.hasStoragePermission(this)) {
            callback.onResult(true)
            return
        }
        if (IntentUtils.isAndroid11OrLater()) {
            if (!Environment.isExternalStorageManager()) {
                if (!isFinishing) {
                    val dialog = storageDialog
                    // A new dialog replaces one that exists but is not showing; a dialog that is
                    // showing is kept.
                    if (dialog == null || !dialog.isShowing) {
                        storageDialog = StatusDialog(this).also {
                            it.setState(2)
                            it.listener = StoragePermissionListener(this)
                        }
                    }
                    val shownDialog = storageDialog
                    // The logging, the onStoragePermissionRequested hook and show only run when
                    // the dialog is not already on screen, so repeated requests do not log again.
                    if (shownDialog != null && !shownDialog.isShowing) {
                        if (TextUtils.equals(source, kotlin.collections.i_2.k("LG8CbCtfPWQddA==", "dUCsidPa"))) {
                            if (IntentUtils.isAndroid11OrLater()) {
                                ReaderEventLogger.setLastSource(kotlin.collections.i_2.k("IG9fbCYxMQ==", "LVJBGtep"))
                            } else {
                                ReaderEventLogger.setLastSource(kotlin.collections.i_2.k("IG9fbCYxMA==", "lPoj2cdR"))
                            }
                        } else {
                            // A null source is replaced by a fixed default before it is logged.
                            ReaderEventLogger.setLastSource(source ?: kotlin.collections.i_2.k("MWxl", "mWzmLhdm"))
                        }
                        ReaderEventLogger.logDailyUsage(this)
                        onStoragePermissionRequested(source)
                        storageDialog!!.show()
                    }
                }
            } else {
                callback.onResult(true)
            }
        } else if (ContextCompat.checkSelfPermission(this,
                kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1cwSTNFbUUIVBRSFkEYX2NUGlItR0U=", "k1Ej2PQX")) != 0) {
            // Funnel logging is gated by AppFlags.funnelEnabled; the EventLogger event below is
            // sent either way.
            if (AppFlags.funnelEnabled) {
                ReaderEventLogger.setLastSource(source ?: kotlin.collections.i_2.k("DGVu", "Lzxk2z7l"))
                ReaderEventLogger.logDailyUsage(this)
            }
            EventLogger.logEvent(this, kotlin.collections.i_2.k("KGUfbTFzK2kbbgwxMA==", "hTS1N8fd"),
                kotlin.collections.i_2.k("KGUfbTFzK2kbbmIwK3M8cwpzPm93", "yf83OSBY"))
            ConfigChecker.requestPermissions(this,
                arrayOf(kotlin.collections.i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueFdgSRlFDUU5VCFSF0EUXz5UF1IZR0U=",
                    "RadYBp5x")), 101)
        } else {
            callback.onResult(true)
        }
    }

    /**
     * Saves mode in the preferences and sets the transition, window animation and background
     * colour. It then maps 0, 1 and 2 to NightModeSwitcher values; any other mode is still saved
     * but changes no night setting.
     */
    open fun applyNightMode(mode: Int) {
        ReaderSettings.getInstance(this)
        val prefsHelper = PrefsHelper.getInstance(this)
        val key = kotlin.collections.i_2.k("LXMIcgdzMG8DXydoEW0gXyF5JmVtMXk1", "7akB9b5F")
        val prefs = prefsHelper.prefs
        prefs?.edit()?.putInt(key, mode)?.apply()
        overridePendingTransition(2130772031, 2130772032)
        val window = window
        if (window != null) {
            window.setWindowAnimations(2132018043)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.background_color)))
        }
        when (mode) {
            0 -> NightModeSwitcher.setNightMode(-1)
            1 -> NightModeSwitcher.setNightMode(2)
            2 -> NightModeSwitcher.setNightMode(1)
        }
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    /**
     * Sends an event only the first time its key appears in this instance. The key is category and
     * action joined by a separator, plus the value when withValue is true and value is non-empty.
     * With withValue false, all values of one category and action share a key, so only the first
     * of them is sent.
     */
    fun logEventOnce(withValue: Boolean, category: String, action: String, value: String?) {
        if (pendingKeys == null) {
            pendingKeys = ArrayList()
        }
        var key = category + kotlin.collections.i_2.k("Xw==", "GEpy73WR") + action
        if (withValue && !TextUtils.isEmpty(value)) {
            key = key + kotlin.collections.i_2.k("Xw==", "1iraB2hn") + value
        }
        if (!pendingKeys!!.contains(key)) {
            pendingKeys!!.add(key)
            // An empty or null value sends a plain event; otherwise the value is attached, even
            // when withValue was false.
            if (TextUtils.isEmpty(value)) {
                EventLogger.logEvent(this, category, action)
            } else {
                EventLogger.logEventWithValue(this, category, action, value, false)
            }
        }
    }

    /**
     * Restarts the foreground clock at the current time, records the placement and schedules the
     * stay check. Time already stored in lastShownTime is kept, so the wait continues rather than
     * starting over.
     */
    fun startStayTimer(type: Placement) {
        pendingShareCount = System.currentTimeMillis()
        fileType = type
        scheduleAdShow()
    }

    /**
     * Maps the stored view mode onto the static ReaderView flags, which all reader views share. 0
     * is vertical continuous, 1 vertical not continuous, 2 horizontal continuous and 3 horizontal
     * not continuous; any other value is treated like 2.
     */
    fun applyReaderSettings() {
        val mode = SpUtils.getInt(this, 0, kotlin.collections.i_2.k("LmkIdwdtN2Rl", "PgsAwaq4"))
        if (mode == 0) {
            ReaderView.isHorizontal = false
            ReaderView.isVertical = true
            ReaderView.isContinuous = true
        } else if (1 == mode) {
            ReaderView.isHorizontal = false
            ReaderView.isVertical = true
            ReaderView.isContinuous = false
        } else if (2 == mode) {
            ReaderView.isHorizontal = true
            ReaderView.isVertical = false
            ReaderView.isContinuous = true
        } else if (3 == mode) {
            ReaderView.isHorizontal = true
            ReaderView.isVertical = false
            ReaderView.isContinuous = false
        } else {
            ReaderView.isHorizontal = true
            ReaderView.isVertical = false
            ReaderView.isContinuous = true
        }
    }

    /**
     * Posting again without a removal queues a second run; showDialogSafely then skips the dialog
     * if it is already showing.
     */
    fun scheduleLoading() {
        handler.postDelayed(showLoadingRunnable, 500L)
    }

    fun showInfoDialog() {
        infoDialog = ShareInfoDialog(this, 0)
        infoDialog!!.show()
    }

    /**
     * Wraps the incoming context with LocaleUtils.applyLocale before the activity uses it, and
     * keeps the unwrapped one in originalContext.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase, false))
        originalContext = newBase
    }

    /**
     * Adds a tip at topMargin from the top of the content view, first removing any earlier tip
     * found by its tag, so only one tip is shown. It fades in over 160 ms and stays 3000 ms before
     * the fade-out; a tap logs an event and opens RecycleBinListActivity.
     */
    fun showTipView(topMargin: Int, isRecycle: Boolean) {
        val window = window ?: return
        val decorView = window.decorView ?: return
        val group = decorView.findViewById<ViewGroup?>(android.R.id.content)
        rootContainer = group
        if (group == null) return
        val oldTip = group.findViewWithTag<View?>(kotlin.collections.i_2.k("JmVTeTZsCVQOYRZ0", "R88hQ8ZU"))
        if (oldTip != null) {
            // The pending fade-out is removed before the old tip goes; otherwise it would later
            // act on tipView, which now points to the new tip.
            handler.removeCallbacks(hideTipRunnable)
            oldTip.animate().cancel()
            rootContainer!!.removeView(oldTip)
        }
        tipView = TextView(this).apply {
            tag = kotlin.collections.i_2.k("JmVTeTZsCVQOYRZ0", "IYQUQufp")
        }
        val tip = tipView!!
        tip.setTextSize(0, resources.getDimensionPixelSize(R.dimen.small_text).toFloat())
        tip.setTextColor(-1)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.standard_margin)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.xs_margin)
        tip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        tip.gravity = 17
        tip.typeface = FontLoader.getFont(this, 2131296263)
        tip.setBackgroundResource(2131231282)

        val updateMessage = if (isRecycle) {
            getString(R.string.save_to_recycle)
        } else {
            getString(R.string.i18nStringV737)
        }
        val highlightColor = ContextCompat.getColor(this, R.color.main_color)
        // Both indexes are found in the text that still holds the markers, and the end is taken 3
        // characters before the closing marker. A missing closing marker gives -1 - 3 = -4, so no
        // span is set; a closing marker found at 20 ends the span at 17.
        val indexLabel = updateMessage.indexOf(kotlin.collections.i_2.k("ZGI-", "WTnkT25w"))
        val indexClose = updateMessage.indexOf(kotlin.collections.i_2.k("aC9SPg==", "yUWOoNXs")) - 3
        val pureMessage = updateMessage
            .replace(kotlin.collections.i_2.k("aGI-", "zRZbYjo1"), "")
            .replace(kotlin.collections.i_2.k("fi8TPg==", "4IBq92pH"), "")
        val styledMessage = SpannableString(pureMessage)
        // The colour and the underline cover the same range; if either index is negative the tip
        // shows plain text.
        if (indexLabel >= 0 && indexClose >= 0) {
            styledMessage.setSpan(ForegroundColorSpan(highlightColor), indexLabel, indexClose, 17)
            styledMessage.setSpan(UnderlineSpan(), indexLabel, indexClose, 17)
        }
        tip.text = styledMessage
        val params = FrameLayout.LayoutParams(-2, -2, 49)
        params.topMargin = topMargin
        tip.setOnClickListener { clickedView ->
            EventLogger.logEvent(clickedView.context, kotlin.collections.i_2.k("KmUOeTtsZQ==", "jfjSAqSC"),
                kotlin.collections.i_2.k("PmkBZQdkPWwRdDZfBmUmeTZsM19RbCRjaw==", "j6S00ADx"))
            val source = kotlin.collections.i_2.k("HG8oc3Q=", "KYhI9Cgf")
            RecycleBinListActivity.start(source, this@BasePdfActivity)
        }
        tip.alpha = 0.0f
        tip.animate().alpha(1.0f).setDuration(160L).start()
        rootContainer!!.addView(tip, params)
        DeleteFileHelper.checkRecycleBin(ReaderPdfApplication.getInstance())
        handler.postDelayed(hideTipRunnable, 3000L)
    }

    /**
     * Closes the screen's popups before a dialog or sheet opens: the tip of showTipView goes at
     * once instead of waiting for its fade-out.
     */
    fun dismissPopups(activity: BasePdfActivity) {
        // Acts on the activity passed in, not on this one. The fade-out is removed first so it
        // cannot run after the tip has been detached.
        activity.handler.removeCallbacks(activity.hideTipRunnable)
        activity.tipCleanRunnable.run()
    }

    /** Logs the screen's view event; screens that have one override it. Runs once per onCreate. */
    open fun trackScreenView() {}

    /**
     * Shows the dialog only when it exists, isActivityAlive passes and it is not already showing;
     * otherwise the call does nothing.
     */
    fun showDialogSafely(dialog: Dialog?) {
        if (dialog != null && isActivityAlive() && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Replaces progressDialog with a new ActionDialog given callback.onComplete as its action. It
     * cannot be cancelled by back or by outside taps, and initialized is reset to false before it
     * shows.
     */
    fun showCleanedTempDialog(callback: CompletionCallback) {
        progressDialog = ActionDialog(this, 4, { callback.onComplete() }).also {
            it.setCanceledOnTouchOutside(false)
        }
        progressDialog!!.setCancelable(false)
        val dialog = progressDialog!!
        dialog.initialized = false
        dialog.show()
    }

    /**
     * Shows a processing notice whose confirm action does nothing; it is kept in alertDialog so
     * onDestroy can dismiss it.
     */
    fun showAlertDialog() {
        val dialog = ShareInfoDialog(
            this,
            getString(R.string.processing),
            getString(R.string.file_has_been_modified_back_later),
            getString(R.string.process_in_background),
            true
        )
        alertDialog = dialog
        dialog.listener = object : ShareInfoDialog.OnActionListener {
            override fun onAction() {
                // Nothing to do on confirm.
            }
        }
        // app.ui.DialogDismissHandler kind 3, copied (that file stays out of the build): it only
        // casts its target to this activity.
        dialog.setOnDismissListener { this as BasePdfActivity }
        alertDialog!!.show()
    }

    /**
     * Runs on each window focus gain and sends events guarded by flags held in ReaderEventLogger,
     * which it sets so the events are not repeated. Nothing runs once sentOnce or previewSent is
     * set, or while storage permission is missing.
     */
    final override fun initEvent() {
        if (!ReaderEventLogger.sentOnce && !ReaderEventLogger.previewSent && ContextExtensions.hasStoragePermission(this)) {
            if (AppFlags.funnelEnabled) {
                ReaderEventLogger.previewSent = true
                if (!ReaderEventLogger.deferredSent) {
                    ReaderEventLogger.deferredSent = true
                    // sessionId is preferred; a null or blank one falls back to lastSource, and an
                    // empty result skips the second event.
                    var source = ReaderEventLogger.sessionId
                    if (source.isNullOrBlank()) {
                        source = ReaderEventLogger.lastSource
                    }
                    val category = kotlin.collections.i_2.k("ImUOZl5vdw==", "fmLy2qm3")
                    val action = kotlin.collections.i_2.k("FmUdbS1fDW9ZZQ==", "O4foDiqC")
                    EventLogger.logEventWithValue(this, category, action,
                        ReaderSettings.getModeKey() + "_" + ReaderEventLogger.screenName + "_total", false)
                    if (!TextUtils.isEmpty(source)) {
                        val category2 = kotlin.collections.i_2.k("OmVHZjlvdw==", "1iIfNgKQ")
                        val action2 = kotlin.collections.i_2.k("KGUfbTFfPG8aZQ==", "1yuFE5Cn")
                        EventLogger.logEventWithValue(this, category2, action2,
                            ReaderSettings.getModeKey() + "_" + ReaderEventLogger.screenName + "_" + source,
                            false)
                    }
                }
            }
            // previewSent is only set when the funnel is enabled, so otherwise this part runs on
            // each focus gain. sessionActive limits the screen-pair event to one send, and the
            // event is only sent when the current screen matches one of the listed names, which
            // differ by Android version.
            if (IntentUtils.isAndroid11OrLater()) {
                AppOpenTracker2.logDeskEnd()
                if (!ReaderEventLogger.sessionActive &&
                    (ReaderEventLogger.currentScreen == kotlin.collections.i_2.k("Nm8ZaTtlaTE=", "OhskmZ0E") ||
                            ReaderEventLogger.currentScreen == kotlin.collections.i_2.k("CGU3MTE=", "hixEd9vM"))) {
                    ReaderEventLogger.sessionActive = true
                    val screens = ReaderEventLogger.previousScreen + "_" + ReaderEventLogger.currentScreen
                    EventLogger.logEventWithValue(this, kotlin.collections.i_2.k("KGUfbTFzK2kbbg==", "BSEJQIMJ"),
                        kotlin.collections.i_2.k("IG9fbCZwCXIMaVQxD2QabmU=", "w44CmQcV"), screens, false)
                }
            } else {
                AppOpenTracker2.logDeskEnd()
                if (!ReaderEventLogger.sessionActive &&
                    (ReaderEventLogger.currentScreen == kotlin.collections.i_2.k("GHkxMTA=", "G7kBLOY3") ||
                            ReaderEventLogger.currentScreen == kotlin.collections.i_2.k("KGUfMQ==", "g3xaiiAT") ||
                            ReaderEventLogger.currentScreen == kotlin.collections.i_2.k("HWVDMg==", "6xm1QL9F"))) {
                    ReaderEventLogger.sessionActive = true
                    val screens = ReaderEventLogger.previousScreen + "_" + ReaderEventLogger.currentScreen
                    EventLogger.logEventWithValue(this, kotlin.collections.i_2.k("KGU8bSJzEWlYbg==", "qsXNKb3W"),
                        kotlin.collections.i_2.k("LG8CbCtwPXIZaWIwK2QqbmU=", "gjfdGkv5"), screens, false)
                }
            }
        }
    }

    /**
     * State 1 is used when granted is true and state 0 otherwise; the listener receives the same
     * flag.
     */
    fun showConsentDialog(granted: Boolean) {
        val dialog = StatusDialog(this)
        statusDialog = dialog
        if (granted) {
            dialog.setState(1)
        } else {
            dialog.setState(0)
        }
        val shownDialog = statusDialog!!
        shownDialog.listener = StatusDialogListener(this, granted)
        shownDialog.show()
    }

    /**
     * Logs the restart, starts ReaderHomeActivity with the given flags and removes this task. It
     * then asks ReaderPdfApplication.finishAllExcept to close the other activities except the home
     * class.
     */
    fun restartToHome() {
        Logger2.log(kotlin.collections.i_2.k("PXQ1chJIOG1SQQlkYGVbbydlOmUTZT50", "OFNTfWVq"))
        val logger = AppLogger.getInstance()
        val message = kotlin.collections.i_2.k("J3RRciFIA20EQQtkAmUYbyJlZ2UBZQl0", "BbfRJUQp")
        logger.logMessage(message)
        val intent = Intent(this, ReaderHomeActivity::class.java)
        intent.addFlags(268468224)
        startActivity(intent)
        finishAndRemoveTask()
        ReaderPdfApplication.finishAllExcept(ReaderHomeActivity::class.java)
    }

    /**
     * Posts the stay check for the time left until 30000 ms of foreground time. For example, 12000
     * ms stored gives an 18000 ms delay; 31000 ms stored gives -1000 and nothing is posted.
     * Nothing is posted either once the StayDuration value is in selectedPaths.
     */
    fun scheduleAdShow() {
        if (!isPathInList(FunctionType.StayDuration.value)) {
            val delay = 30000L - lastShownTime
            if (delay >= 0L) {
                handler.postDelayed(pendingShowRunnable, delay)
            }
        }
    }

    /**
     * Same steps as restartToHome, with ReaderSplashActivity as the kept class.
     */
    fun restartToSplash() {
        Logger2.log(kotlin.collections.i_2.k("J3RRciFTHGwAcw1BPmQnZTlvQ2UwZQRlNnQ=", "WzRvXpzj"))
        val logger = AppLogger.getInstance()
        val message = kotlin.collections.i_2.k("J3RRciFTHGwAcw1BPmQnZTlvQ2UwZQRlFnQ=", "3bZDxJ43")
        logger.logMessage(message)
        val intent = Intent(this, ReaderSplashActivity::class.java)
        intent.addFlags(268468224)
        startActivity(intent)
        finishAndRemoveTask()
        ReaderPdfApplication.finishAllExcept(ReaderSplashActivity::class.java)
    }

    /**
     * Creates the list on first use; duplicates are not filtered.
     */
    final override fun addSelectedPath(path: String) {
        if (selectedPaths == null) {
            selectedPaths = ArrayList()
        }
        selectedPaths!!.add(path)
    }

    /**
     * Code 100 is handled only on Android 11 and later, and code 101 only below it; other codes
     * just go to super. For code 100, granted access dismisses the prompt and reports true only
     * when a callback is set, and refused access reports false. For code 101, a grant reports true
     * and a refusal calls onPermissionDenied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && IntentUtils.isAndroid11OrLater()) {
            if (Environment.isExternalStorageManager()) {
                if (permissionCallback != null) {
                    dismissDialogSafely(storageDialog)
                    permissionCallback!!.onResult(true)
                }
            } else {
                permissionCallback?.onResult(false)
            }
        } else if (requestCode == 101 && !IntentUtils.isAndroid11OrLater()) {
            if (ContextCompat.checkSelfPermission(this,
                    kotlin.collections.i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueFdgSRlFLkU2VABSIkEUXz5UF1IZR0U=", "qnEldBFa")) == 0) {
                permissionCallback?.onResult(true)
            } else {
                onPermissionDenied()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saved fields are restored and the system bars styled before super.onCreate. Bar colours are
     * only set below API 35, because from 35 on the edge-to-edge setup further down handles the
     * window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            shouldResumeShare = savedInstanceState.getBoolean(
                kotlin.collections.i_2.k("NGUTZBFTWmFFZSRoV2NdQjhsBGkeZx9uGWVCdSll", "twFrh29K"), false)
            lastShownTime = savedInstanceState.getLong(kotlin.collections.i_2.k("NWxCZTRkFVIEYQFUOW1l", "JEKFsgCu"), 0L)
            selectedPaths = savedInstanceState.getStringArrayList(
                kotlin.collections.i_2.k("OWwfZTlkIVMRbjdQG2wkcgZ0N3I=", "29UYmbal"))
        } else {
            // A start without saved state clears pendingKeys.
            pendingKeys?.clear()
        }
        val isDark = ContextExtensions.isDarkMode(this)
        isNightMode = SettingsManager.get(this).isNightMode(this)

        val currentClassName = this.javaClass.simpleName
        if (!excludedActivities.contains(currentClassName)) {
            val window = this.window
            if (window != null) {
                if (!VersionExtensions.isAtLeast(35)) {
                    SystemBarsHelper.setBarColors(window, getStatusBarColor(), getNavigationBarColor())
                }
                SystemBarsHelper.setLightBarIcons(window, !isDark)
                SystemBarsHelper.setNavigationBarHidden(window, !isNightMode)
            }
        }

        AppUtils.restoreKeepScreenOn(this)
        isRecreated = savedInstanceState != null

        // A failure here is logged as SoLoadFailException, an app restart is requested and finish
        // is called.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            val logger = AppLogger.getInstance()
            val error = SoLoadFailException(e)
            logger.logException(this, error)
            Logger2.log(this.javaClass.simpleName + kotlin.collections.i_2.k("dG9eQydlDXQEIAByIm8HIA==", "yB6RvDdI")
                    + e.message)
            ReaderPdfApplication.restartApp(this)
            finish()
        }

        // When the application reports needsRestart, the app is restarted and onCreate returns
        // before any layout or hook runs.
        if (ReaderPdfApplication.needsRestart) {
            ReaderPdfApplication.restartApp(this)
            finish()
            return
        }
        kotlin.collections.i_2.k("dS1ALXVhO3Qddjp0DSAqbhZyM2FGZTo=", "p5jvT1Aa")
        LocaleUtils.applyLocale(this, false)
        // A non-zero getLayoutResId wins; otherwise createContentView is used, and a null view
        // leaves no content set.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        } else {
            val view = createContentView()
            if (view != null) {
                setContentView(view)
            }
        }

        // Edge-to-edge layout for Android 15 and later.
        if (VersionExtensions.isAtLeast(35)) {
            val window = this.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    WindowCompat.setDecorFitsSystemWindows(this.window, false)
                    enableEdgeToEdge()
                    EdgeToEdgeHelper.applyToWindow(this.window)
                    // ReaderDebugActivity also gets an InsetsListener on the decor view.
                    if (this is ReaderDebugActivity) {
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener(29))
                    }
                }
            }
        }

        LocaleUtils.updateLocale(this)
        onPreCreate(savedInstanceState)
        observeDarkMode()
        // skipInit is read after onPreCreate, so a subclass can set it there to stop onInitState,
        // initData, initViews, onBindViews and trackScreenView.
        if (skipInit) {
            return
        }
        onInitState(savedInstanceState)
        initData()
        initViews()
        onBindViews()
        trackScreenView()
    }

    /**
     * pendingKeys is cleared before super.onDestroy. The executor, handler callbacks, tip
     * animation, keyboard listener and dialogs are released after it.
     */
    override fun onDestroy() {
        pendingKeys?.clear()
        super.onDestroy()
        val service = executor
        if (service != null && !service.isShutdown) {
            try {
                // shutdownNow tries to interrupt a running ShareLimitTask and discards queued
                // ones.
                executor!!.shutdownNow()
                executor = null
            } catch (e: Exception) {
                // Shutdown failures are not critical while the activity is destroyed.
            }
        }
        handler.removeCallbacks(hideTipRunnable)
        val tip = tipView
        if (tip != null && tip.isAttachedToWindow) {
            tipView!!.animate().cancel()
        }
        // Removes the keyboard observer's global layout listener from its root view's tree
        // observer.
        val observer = keyboardObserver
        if (observer != null) {
            val rootView = observer.rootView
            if (rootView != null) {
                val layoutListener = observer.layoutListener
                if (layoutListener != null) {
                    val viewTreeObserver = rootView.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                }
            }
        }
        kotlin.collections.i_2.k("Qi1cLW9hKXRedg50SyBZbhVlG3QCbyk6", "LDoqBJrb")
        val storage = storageDialog
        if (storage != null && storage.isShowing) {
            storageDialog!!.cancel()
        }
        val denied = permissionDeniedDialog
        if (denied != null && denied.isShowing) {
            permissionDeniedDialog!!.cancel()
        }
        val info = infoDialog
        if (info != null && info.isShowing) {
            infoDialog!!.cancel()
        }
        val loading = loadingDialog
        if (loading != null && loading.isShowing) {
            loadingDialog!!.dismiss()
        }
        val confirm = confirmDialog
        if (confirm != null && confirm.isShowing) {
            confirmDialog!!.cancel()
        }
        val alert = alertDialog
        if (alert != null && alert.isShowing) {
            alertDialog!!.dismiss()
        }
        val progress = progressDialog
        if (progress != null && progress.isShowing) {
            progressDialog!!.dismiss()
        }
        // Removing the pending loading show last keeps it from running after destruction.
        handler.removeCallbacks(showLoadingRunnable)
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    /**
     * Handles only code 101, the request from requestStoragePermission below Android 11. An empty
     * result array counts as refused.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                EventLogger.logEvent(this, kotlin.collections.i_2.k("KGUfbTFzK2kbbgwxMA==", "wMSQEQtT"),
                    kotlin.collections.i_2.k("SWUdbQtzS2lYblYwbXNPcw5kB25l", "EN9ob8ur"))
                permissionCallback?.onResult(true)
            } else if (!ConfigChecker.shouldShowRationale(
                    kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1cwSTNFL0UiVBNSAkEYX2NUGlItR0U=", "btyipzVL"),
                    this)) {
                if (permissionDeniedDialog == null) {
                    ReaderEventLogger.setLastSource(kotlin.collections.i_2.k("JGVWMQ==", "jfP8xH2l"))
                    permissionDeniedDialog = StatusDialog(this).also {
                        it.listener = DeniedDialogListener(this)
                    }
                }
                ReaderEventLogger.setLastSource(kotlin.collections.i_2.k("LGUDMg==", "PUSNdPax"))
                permissionDeniedDialog!!.setState(1)
                if (!permissionDeniedDialog!!.isShowing) {
                    permissionDeniedDialog!!.show()
                }
            } else {
                onPermissionDenied()
            }
        }
    }

    /**
     * shouldResumeShare is cleared before the premium check, so the pending share is tried at most
     * once, and only for premium users.
     */
    override fun onResume() {
        isPaused = false
        isStateSaved = false
        super.onResume()
        if (shouldResumeShare) {
            shouldResumeShare = false
            if (BillingConfigImpl.isPremium()) {
                @Suppress("UNCHECKED_CAST")
                shareFiles(0, PendingShareStore.pendingFilesView.current() as List<PdfPreviewEntity>?, 0L)
            }
        }
    }

    /**
     * selectedPaths is written only when it exists; without the entry, the restore in onCreate
     * yields null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        outState.putBoolean(kotlin.collections.i_2.k("G2UgZAhTGWFFZSRoV2NdQjhsBGkeZx9uGWVCdSll", "IpiAqqvn"),
            shouldResumeShare)
        outState.putLong(kotlin.collections.i_2.k("OWwfZTlkIVIRYTdUHW1l", "5e9ToksW"), lastShownTime)
        if (selectedPaths != null) {
            outState.putStringArrayList(kotlin.collections.i_2.k("OWwfZTlkIVMRbjdQG2wkcgZ0N3I=", "Woz3qayb"),
                selectedPaths)
        }
    }

    /**
     * When a placement is set, the foreground clock restarts before scheduleAdShow posts the
     * remaining wait. The runnable checks fileType itself, so a post without a placement logs
     * nothing.
     */
    override fun onStart() {
        isStateSaved = false
        if (fileType != null) {
            pendingShareCount = System.currentTimeMillis()
        }
        scheduleAdShow()
        super.onStart()
    }

    /**
     * Adds the time since pendingShareCount to lastShownTime. For example, a start at 1,000,000 ms
     * with 5000 stored and a stop at 1,012,000 gives 5000 + 12000 = 17000. The stay check is
     * removed, so no time passes toward it while stopped. A finishing activity also sends a local
     * broadcast.
     */
    override fun onStop() {
        if (pendingShareCount > 0L) {
            val elapsed = lastShownTime
            lastShownTime = System.currentTimeMillis() + elapsed - pendingShareCount
        }
        handler.removeCallbacks(pendingShowRunnable)
        super.onStop()
        if (isFinishing) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent(kotlin.collections.i_2.k("KGQLLihkPnIRYTdlBi4zaTB3M3IcZSlpPm8TLgNyDmV2QS5UEU8WXzhPEEE4XwdSGkESQ3NTGV8LQzVJM0k_WQdEKFMMUhdZMUQ=",
                    "JaekuhWG")))
        }
    }

    /**
     * On each focus gain the navigation bar state is applied again for activities not in
     * excludedActivities, and initEvent runs.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val currentClassName = this.javaClass.simpleName
            if (!excludedActivities.contains(currentClassName)) {
                val w = this.window
                if (w != null) {
                    SystemBarsHelper.setNavigationBarHidden(w, !isNightMode)
                }
            }
        }
        kotlin.collections.i_2.k("N246aTZkN3cybzB1B0MtYTtnM2QIIA==", "NSFb1S4P")
        if (hasFocus) {
            initEvent()
        }
    }

    open fun onModeChanged(mode: Int) {}

    /**
     * Dismisses the progress dialog after the base handling, unless the activity is finishing.
     */
    override fun onPauseDismissProgress() {
        super.onPauseDismissProgress()
        if (!isFinishing) {
            val dialog = progressDialog
            if (dialog != null && dialog.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * cancel also fires the dialog's cancel listener before dismissing, unlike
     * dismissDialogSafely.
     */
    fun cancelDialogSafely(dialog: Dialog?) {
        if (dialog != null && isActivityAlive() && dialog.isShowing) {
            dialog.cancel()
        }
    }

    /**
     * Dismisses the all-files-access prompt unless the activity is finishing; the instance stays
     * in storageDialog.
     */
    override fun onDismissStoragePrompt() {
        if (!isFinishing) {
            val dialog = storageDialog
            if (dialog != null && dialog.isShowing) {
                storageDialog!!.dismiss()
            }
        }
    }

    /**
     * Returns true on Android 11 and later or when permission is already held. Otherwise it sets
     * requestType to 1, launches the two-permission request through permissionLauncher and returns
     * false, and the result arrives later through PermissionResultCallback.
     */
    fun checkStoragePermission(): Boolean {
        if (!IntentUtils.isAndroid11OrLater() && !ContextExtensions.hasStoragePermission(this)) {
            requestType = 1
            val permissions = arrayOf(
                kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfNVgyRT1OO0wLU2RPB0ErRQ==", "Vg1Gpfoz"),
                kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1cwSTNFDUUeVHdSB0EYX2NUGlItR0U=", "oVyPRF2I")
            )
            permissionLauncher.launch(permissions)
            return false
        }
        return true
    }

    /**
     * Decides whether a share goes through the daily limit. The limit applies only when the limit
     * switch is on or unset, the whitelist check passes and BillingConfigImpl.isShareLimitOpen is
     * true. In every other case, and for premium users, the files go straight to shareFiles.
     */
    fun openPdfFiles(entities: ArrayList<PdfPreviewEntity>) {
        if (entities.isEmpty()) return
        var allowed = 1
        // Only a one-entry list is checked for existence here; longer lists are checked file by
        // file in shareFiles.
        if (entities.size == 1) {
            val entity = entities[0]
            if (!File(entity.path).exists()) {
                ToastHelper.showToastAtOffset(this, getString(R.string.video_no_exist), true, null,
                    resources.getDimension(R.dimen.pdf_view_bottom_margin).toInt())
                return
            }
        }
        // The pending-file store is emptied before the decision.
        PendingShareStore.pendingFiles.update(ArrayList<PdfPreviewEntity>())
        ContentBuilder.getApplication()
        val limitSwitch = PrefsReader.getString(AdConfigPrefs.SHARE_LIMIT_SWITCH, "")
        val limitEnabled: Boolean
        // An empty switch counts as on; a set one is on only when it equals the fixed enable
        // string.
        if (limitSwitch != null && limitSwitch.length != 0) {
            limitEnabled = TextUtils.equals(kotlin.collections.i_2.k("MQ==", "fPIJSi33"), limitSwitch)
        } else {
            kotlin.collections.i_2.k("MXMyczBhKmUrZjpsEV82dTdzNXJbcDlpJm4ebyNlCF9pOFggO282Zh1nc2kHICFlM2EjbHQ=",
                "IASfy7sl")
            limitEnabled = true
        }
        if (limitEnabled) {
            // The whitelist answer is cached in BillingConfigImpl. whitelistState 0 means not yet
            // decided, and once decided it holds 1 for in and 2 for out, so any non-zero state
            // counts as in only when it is 1.
            val cached = BillingConfigImpl.cachedWhitelist
            val inWhitelist: Boolean
            if (cached != null) {
                inWhitelist = cached
            } else {
                val state = BillingConfigImpl.whitelistState
                if (state == 0) {
                    val application = ContentBuilder.getApplication()
                    val whitelistSwitch = PrefsReader.getString(AdConfigPrefs.WHITELIST_SWITCH, "")
                    val country = l0_2.j(application)
                    // A set whitelist switch decides alone; only when it is empty is the value
                    // from l0_2.j looked up in WHITELIST_COUNTRIES.
                    if (whitelistSwitch != null && whitelistSwitch.length != 0) {
                        inWhitelist = TextUtils.equals(whitelistSwitch, kotlin.collections.i_2.k("MQ==", "pcLLvbT0"))
                    } else {
                        val countries = AdConfigPrefs.WHITELIST_COUNTRIES
                        Objects.toString(countries)
                        inWhitelist = countries.contains(country)
                    }
                    BillingConfigImpl.whitelistState = if (inWhitelist) 1 else 2
                    BillingConfigImpl.cachedWhitelist = inWhitelist
                } else {
                    BillingConfigImpl.cachedWhitelist = state == 1
                    inWhitelist = state == 1
                }
            }
            if (!inWhitelist || !BillingConfigImpl.isShareLimitOpen()) {
                allowed = 0
            }
        } else {
            allowed = 0
        }
        if (allowed != 0) {
            if (BillingConfigImpl.isPremium()) {
                shareFiles(0, entities, 0L)
            } else {
                val defaultLimit = kotlin.collections.i_2.k("NQ==", "NKorGu8A")
                // An empty limit uses the default text, and one that fails to parse uses 5.
                val limitConfig = PrefsReader.getString(AdConfigPrefs.SHARE_LIMIT_COUNT, "")!!
                val limitText = if (limitConfig.length != 0) limitConfig else defaultLimit
                val limit = try {
                    Integer.parseInt(limitText)
                } catch (e: Exception) {
                    e.printStackTrace()
                    5
                }
                val currentTime = System.currentTimeMillis()
                // The daily counter restarts on a new day.
                if (!l0_2.isSameDay(AiSettings.lastShareTime, currentTime)) {
                    AiSettings.dailyShareCount = 0
                }
                val currentCount = AiSettings.dailyShareCount
                // The executor is created on first use and again after onDestroy has shut it down;
                // its tasks run one at a time in order.
                val localExecutor = executor
                if (localExecutor == null || localExecutor.isShutdown) {
                    executor = Executors.newSingleThreadExecutor()
                }
                val finalList = ArrayList(entities)
                // ShareLimitTask gets a copy and the original list, the limit, today's count and
                // the current time; the share itself is decided there.
                executor?.execute(ShareLimitTask(this, finalList, limit, currentCount, entities, currentTime))
            }
        } else {
            shareFiles(0, entities, 0L)
        }
    }

    /**
     * A null entity does nothing; otherwise it goes through the same checks as openPdfFiles as a
     * one-item list.
     */
    fun openPdfFile(e: PdfPreviewEntity?) {
        if (e == null) return
        val list = ArrayList<PdfPreviewEntity>()
        list.add(e)
        openPdfFiles(list)
    }

    fun dismissDialogSafely(dialog: Dialog?) {
        if (dialog != null && isActivityAlive() && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    open fun createContentView(): View? = null

    /** Opens one result file (a converted document) in the reader, as the merge screen does. */
    open fun openSingleFile(entity: PdfPreviewEntity) {
        app.ads2.FileOpenLauncher.openFile(this, entity.path, entity, "", null)
    }

    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    abstract fun initData()

    /**
     * Completion for the single-file share. It empties the pending files, and when timestamp and
     * count are both positive it records the time and adds count to the daily total; for example,
     * count 3 on a total of 2 gives 5.
     */
    class ShareCompletionA(private val timestamp: Long, private val count: Int) : ShareCallback {
        override fun onShared() {
            PendingShareStore.pendingFiles.update(ArrayList<PdfPreviewEntity>())
            if (timestamp > 0L && count > 0) {
                AiSettings.lastShareTime = timestamp
                AiSettings.dailyShareCount = AiSettings.dailyShareCount + count
            }
        }
    }

    /**
     * Same effect as ShareCompletionA; shareFiles uses it in the branch for lists with more than
     * one entry.
     */
    class ShareCompletionB(private val timestamp: Long, private val count: Int) : ShareCallback {
        override fun onShared() {
            PendingShareStore.pendingFiles.update(ArrayList<PdfPreviewEntity>())
            if (timestamp > 0L && count > 0) {
                AiSettings.lastShareTime = timestamp
                AiSettings.dailyShareCount = AiSettings.dailyShareCount + count
            }
        }
    }

    /**
     * Gets true on a grant and false only from refused all-files access in onActivityResult.
     */
    interface PermissionCallback {
        fun onResult(granted: Boolean)
    }

    /**
     * Passed to showCleanedTempDialog, whose ActionDialog is given onComplete as its action.
     */
    interface CompletionCallback {
        fun onComplete()
    }
}
