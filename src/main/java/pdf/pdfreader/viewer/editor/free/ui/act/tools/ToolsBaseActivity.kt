/*
 * Base activity for the tool screens, which are told apart by toolType values such as TYPE_SCAN,
 * TYPE_OCR, TYPE_ID_CARD and TYPE_IMAGE, together with cameraMode. onCreate reads the launch
 * extras before the base class runs, and sends restored screens in a fresh process back to the
 * home screen. The mode checks, titles, prefixes and suffixes all branch on toolType and
 * cameraMode, and most of the checks refill an empty toolType from the intent. Long work posts
 * delayedLoadTask 500 ms ahead and runs on the io executor. delayedCloseTask passes the collected
 * state to ImageAdjustActivity, and onDestroy undoes what onCreate and the delayed tasks set up.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import kotlin.collections.i_2
import app.analytics.FunctionType
import app.analytics.ProFeatureLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.core.content.ContextCompat
import common.ExtraReader
import app.ui.PasswordDialog
import results.ResultPostTask
import dialogs.LoadingDialog as DialogBuilder
import app.dialogs.ThemeSettingsDialog
import app.font.keys.FontKeys
import app.ads2.ToastHelper
import app.imageconfig.ImageItem
import android.os.SystemClock
import imaging.ImageProcessTask
import listeners.SettingsChangeListener
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.PanelHideTask
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.ordering.AppUtils
import app.dialogs2.SecurityDialog
import app.prefs.AppSettings
import functions.Callback
import state.AppStateHolder

/**
 * Subclasses may override onPreviewSaved, getSourceFrom and getToolsLevel. The remaining behaviour
 * is shared and keyed on toolType and cameraMode.
 */
abstract class ToolsBaseActivity : BasePdfActivity() {
    /**
     * Stays -1 when the launching intent has no source-type extra. getSourceFrom maps 0, 1 and 2
     * to fixed labels. delayedCloseTask treats any value other than -1 as coming from a scan on
     * non-camera screens.
     */
    var sourceType = -1

    /**
     * Empty until onCreate or one of the mode checks copies EXTRA_TOOL_TYPE into it. A missing
     * extra leaves it empty.
     */
    var toolType = ""
    /**
     * addImagesToFolder and processImageList post this 500 ms ahead, so the dialog only appears
     * when work is still running after that delay. It does nothing once the activity is no longer
     * alive.
     */
    val delayedLoadTask: Runnable = Runnable {
        val activity = this
        if (activity.isAlive()) {
            activity.loadingStartTime = System.currentTimeMillis()
            // An already showing dialog is dismissed first, so a second run does not leave an
            // earlier dialog on screen after its reference is overwritten.
            if (activity.loadingDialog?.isShowing == true) {
                activity.loadingDialog?.dismiss()
            }
            activity.loadingDialog = DialogBuilder(activity, false, false)
            activity.loadingDialog?.show()
        }
    }

    /** When delayedLoadTask showed the loading dialog (0 once its minimum time was waited out). */
    var loadingStartTime = 0L
    /**
     * Holds a TurnPageMode ordinal taken as-is from the intent. getTurnPageMode maps out-of-range
     * values back to Default.
     */
    @JvmField
    var turnPageModeIndex = TurnPageMode.Default.ordinal

    /**
     * Stays -1 when the extra is absent. Camera screens never read it in onCreate.
     */
    var sourceIndex = -1
    /**
     * On CameraActivity, true together with CameraMode.Scan makes delayedCloseTask report the
     * adjust screen as opened from a scan.
     */
    var isProcessing = false

    /** Handed on to the adjust screen with the captured pages (delayedCloseTask). */
    var dialogShown = false


    companion object {
        val EXTRA_SOURCE_INDEX: String = kotlin.collections.i_2.k("PWRvYzRyCF8CYQhlImEqdC1wZQ==", "wP3ovkRZ")

        @JvmField
        val EXTRA_TOOL_TYPE: String = kotlin.collections.i_2.k("DnInbTZ3WXJcZgtvdw==", "ddhHi6Av")

        val EXTRA_TURN_PAGE_MODE: String = kotlin.collections.i_2.k("LHUfbgx5KGU=", "06POn4MN")

        val TYPE_SCAN: String = kotlin.collections.i_2.k("JGFXZRhhAmEGZXI=", "yLzrJiEz")

        val TYPE_OCR: String = kotlin.collections.i_2.k("K2MMbjZlKjIEZGY=", "30mDjJFr")

        val TYPE_ID_CARD: String = kotlin.collections.i_2.k("J2NRbhZhHmQ=", "kUlxiZk3")

        val TYPE_IMAGE: String = kotlin.collections.i_2.k("O2Ny", "DoNlBwl2")

        @JvmStatic
        fun openFolder(activity: ToolsBaseActivity) {
            ReaderFolderActivity.start(activity, null)
        }

        /**
         * Finishes a save. It cancels loadingDialog4, logs and toasts success or failure at the
         * screen's getToolsLevel offset, refreshes a preview record and, after a success, may show
         * SecurityDialog.
         */
        @JvmStatic
        fun onSaveFinished(
            returnType: String,
            savedPdfPath: String?,
            cachedPreviewEntity: PdfPreviewEntity?,
            activity: ToolsBaseActivity,
            saved: Boolean
        ) {
            // Nothing is shown or updated for a finishing or destroyed activity, because the
            // dialogs and toasts below need a live window.
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            if (activity.loadingDialog4 != null) {
                val ifShowing = activity.loadingDialog4!!.isShowing
                if (ifShowing) {
                    val passwordDialog = activity.loadingDialog4!!
                    passwordDialog.cancel()
                }
            }

            if (saved) {
                ProFeatureLogger.logFeatureUsed(activity, FunctionType.SaveSuccess)
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.getString(2131953205),
                    false,
                    ContextCompat.getDrawable(activity, 2131231890),
                    activity.getToolsLevel()
                )
            } else {
                ProFeatureLogger.logFeatureUsed(activity, FunctionType.SaveFailed)
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.getString(2131953231),
                    true,
                    ContextCompat.getDrawable(activity, 2131231936),
                    activity.getToolsLevel()
                )
            }

            // A cached entity is always updated. Otherwise previewEntity is updated only when its
            // path equals a non-blank savedPdfPath. For example, a path of /a.pdf with
            // savedPdfPath /b.pdf updates nothing.
            if (cachedPreviewEntity != null) {
                // The date is stamped on both success and failure, and saved is passed on to
                // updatePreview.
                cachedPreviewEntity.date = System.currentTimeMillis()
                AppUtils.updatePreview(cachedPreviewEntity, saved, returnType)
                activity.onPreviewSaved(cachedPreviewEntity)
            } else {
                val previewEntity1 = activity.previewEntity

                if (previewEntity1 != null) {
                    if (previewEntity1.path == savedPdfPath && savedPdfPath != null && !savedPdfPath.isBlank()) {
                        previewEntity1.date = System.currentTimeMillis()
                        AppUtils.updatePreview(previewEntity1, saved, returnType)
                        activity.onPreviewSaved(previewEntity1)
                    }
                }
            }

            // The security dialog appears only after a successful save while SecurityPrefs is not
            // configured. It is created once per activity and reused on later saves.
            if (saved) {
                if (!SecurityPrefs.isConfigured()) {
                    if (activity.upgradeDialog == null) {
                        activity.upgradeDialog = SecurityDialog(activity)
                    }
                    val securityDialog = activity.upgradeDialog
                    if (securityDialog != null) {
                        securityDialog.show()
                    }
                }
            }
        }

        val TYPE_SIGN: String = kotlin.collections.i_2.k("J2hRcmU=", "QuM84omN")
        val TYPE_PAGE_SPLIT: String = kotlin.collections.i_2.k("MW0KMihkZg==", "5GYyJm0Z")
        val TYPE_EXTRACT: String = kotlin.collections.i_2.k("KGQLRTxpLEUMdCFhF3QWaTJu", "VvEJ65GL")

        init {
            // Decoded without being kept.
            kotlin.collections.i_2.k("MXMyczFuP2wRXyBlGGUmdAptOWRl", "d4BP96SR")
            kotlin.collections.i_2.k("P2VJXzxzM2MAbQByMV8TaSZzQV8HbhNyMG4XZQ==", "4LMkQtxC")
            kotlin.collections.i_2.k("PXNvcjB0DWtl", "iKAFEptm")
            kotlin.collections.i_2.k("RWVDYQllL3BYcw50W29u", "OU77bpYJ")
            kotlin.collections.i_2.k("P2VOXwBhBWVFYThtXWRl", "BdT7chKg")
        }

    }

    /**
     * Set just before onCreate returns early after redirecting. In that case settingsListener is
     * never registered.
     */
    var redirected = false

    /**
     * Evaluated on the first read of routeFrom and cached afterwards.
     */
    val routeFromLazy: Lazy<Any?> = lazy(ExtraReader(this, 26))

    /**
     * Added to the settings observable in onCreate and removed in onDestroy, so the same instance
     * must be used both times.
     */
    val settingsListener = SettingsChangeListener(this, 1)

    /**
     * Starts as Scan. It splits the TYPE_IMAGE, TYPE_OCR and TYPE_ID_CARD tool types into their
     * Ocr, Scan and ID_CARD variants.
     */
    var cameraMode: CameraMode = CameraMode.Scan


    /**
     * Does nothing if the activity is finishing. Otherwise it dismisses the save dialog, clears
     * the shared image items and opens ImageAdjustActivity with the tool type, page-turn mode,
     * source index, dialogShown, a from-scan flag and the route values.
     */
    val delayedCloseTask = Runnable {
        val activity = this
        if (!activity.isFinishing) {
            activity.dismissSaveDialog()
            AppStateHolder.imageItems?.clear()
            var workflow = activity.toolType
            // ID-card work is passed on to the adjust screen under TYPE_OCR.
            if (ToolsBaseActivity.TYPE_ID_CARD == workflow) {
                workflow = ToolsBaseActivity.TYPE_OCR
            }
            // For CameraActivity the flag is true only while processing in Scan mode. For other
            // screens, any sourceType other than -1 counts.
            val fromScan = if (activity !is CameraActivity) {
                activity.sourceType != -1
            } else {
                activity.isProcessing && activity.cameraMode == CameraMode.Scan
            }
            val turnPageMode = activity.turnPageModeIndex
            val sourceFrom = activity.sourceIndex
            val dialogShown = activity.dialogShown
            val routeFrom = activity.routeFrom
            val routeParm = activity.routeParm
            val intent = Intent(activity, ImageAdjustActivity::class.java)
            intent.putExtra(i_2.k("", ""), workflow)
            intent.putExtra(i_2.k("", ""), turnPageMode)
            intent.putExtra(i_2.k("", ""), sourceFrom)
            intent.putExtra(i_2.k("", ""), dialogShown)
            intent.putExtra(i_2.k("", ""), fromScan)
            // When routeFrom is null, the route extra is left off the intent entirely.
            if (routeFrom != null) {
                intent.putExtra(i_2.k("", ""), routeFrom)
            }
            i_2.putRouteParm(intent, routeParm)
            activity.startActivity(intent)
            ReaderPdfApplication.onInternalActivityStart()
        }
    }
    /**
     * Removed from the handler in onDestroy together with the other two delayed tasks.
     */
    val delayedSaveTask = PanelHideTask(this, 12)


    /**
     * Set whenever showConfirmDialog actually shows its dialog, and never reset here.
     */
    var confirmDialogShown = false
    /**
     * dismissSaveDialog, delayedCloseTask and onDestroy dismiss it while it is showing.
     */
    var saveDialog: DialogBuilder? = null
    var startTime5: Long = 0L
    /**
     * Fallback record for onSaveFinished when no cached entity is passed in.
     */
    var previewEntity: PdfPreviewEntity? = null
    /**
     * Cancelled by onSaveFinished and dismissed in onDestroy if it is still showing.
     */
    var loadingDialog4: PasswordDialog? = null
    /**
     * Created on the first successful save that needs it, then reused.
     */
    var upgradeDialog: SecurityDialog? = null
    val routeParmLazy: Lazy<Any?> = lazy {
        // Copied from app.ui.ViewFactory kind 27, which stays out of the build.
        val intent = getIntent()
        // With no intent the lazy value is null, and so is routeParm.
        if (intent != null) kotlin.collections.i_2.getRouteParm(intent) else null
    }

    /**
     * A null value passes through the cast, but a non-String value throws ClassCastException.
     */
    val routeFrom: String?
        get() = routeFromLazy.value as String?

    val routeParm: ToolsRouteParm?
        get() = routeParmLazy.value as ToolsRouteParm?


    fun getFileNamePrefix(): String {
        // Branches are tested in order and the first match wins. Scan mode or TYPE_IMAGE come
        // before the TYPE_SIGN, TYPE_SCAN and TYPE_ID_CARD tests, and every other tool type gets
        // the last prefix. isScanMode also refills an empty toolType first.
        return if (isScanMode() || TYPE_IMAGE == toolType) {
            kotlin.collections.i_2.k("K2MMbjZlcg==", "1dshQaux")
        } else if (TextUtils.equals(TYPE_SIGN, toolType)) {
            kotlin.collections.i_2.k("K2gMcj1fMW1n", "uNSchyks")
        } else if (TextUtils.equals(TYPE_SCAN, toolType)) {
            kotlin.collections.i_2.k("NW4KcDlnZQ==", "QcBP40jU")
        } else if (TextUtils.equals(TYPE_ID_CARD, toolType)) {
            kotlin.collections.i_2.k("CmRVYUBk", "uqc62k26")
        } else {
            kotlin.collections.i_2.k("MW1n", "aspcu7D6")
        }
    }

    /**
     * Unlike getFileNamePrefix, this does not refill an empty toolType, so an empty value falls to
     * the last branch. For TYPE_OCR or TYPE_IMAGE, Ocr mode returns the TYPE_IMAGE string itself
     * and any other mode returns a fixed suffix.
     */
    fun getFileSuffix(): String {

        return if (TYPE_SCAN == toolType) {
            kotlin.collections.i_2.k("OW5XcDRnZQ==", "1zsIFVQG")
        } else if (TYPE_OCR == toolType || TYPE_IMAGE == toolType) {
            when (cameraMode) {
                CameraMode.Ocr -> TYPE_IMAGE
                else -> {
                    kotlin.collections.i_2.k("MWNZbg==", "N1B8eb7t")
                }
            }
        } else if (kotlin.collections.i_2.k("KGQLRTxpLEkaczZydA==", "2OgaOGVp").equals(toolType)) {
            kotlin.collections.i_2.k("PWQEdA==", "IcuwajAW")
        } else {
            kotlin.collections.i_2.k("MW1n", "zSPcoKa7")
        }
    }


    /**
     * Called by onSaveFinished with the entity that was just updated. The base version does
     * nothing.
     */
    open fun onPreviewSaved(previewEntity: PdfPreviewEntity?) {
    }

    /**
     * A sourceType of -1 and any value other than 0, 1 or 2 both read the same string extra. A
     * fixed default is used when the extra is missing or there is no intent.
     */
    open fun getSourceFrom(): String {
        val type = sourceType
        if (type == -1) {
            val sourceFromActivity = intent?.getStringExtra(kotlin.collections.i_2.k("K2MMbgdtN2Rl", "eaFawcjB"))
            val sourceFrom2 = sourceFromActivity ?: kotlin.collections.i_2.k("Nm8DZQ==", "5E6J3R9R")
            return sourceFrom2
        }
        return when (type) {
            0 -> {
                kotlin.collections.i_2.k("FnU2bw==", "HdwBzCjl")
            }

            1 -> {
                kotlin.collections.i_2.k("NWEDdTls", "EvuOKku0")
            }

            2 -> {
                kotlin.collections.i_2.k("J29UciNw", "7VI7LrnM")
            }

            else -> {
                val sourceFromActivity = intent?.getStringExtra(kotlin.collections.i_2.k("K2MMbgdtN2Rl", "2vkNE5mf"))
                val sourceFrom2 = sourceFromActivity ?: kotlin.collections.i_2.k("Om9eZQ==", "MgwIWZhz")
                sourceFrom2
            }
        }
    }


    fun isSignType(): Boolean {
        return TextUtils.equals(TYPE_SIGN, toolType)
    }

    /**
     * Refills an empty toolType from EXTRA_TOOL_TYPE before comparing. finish relies on it.
     */
    fun isScanResultType(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return TYPE_SCAN.equals(toolType)
    }

    /**
     * Passed to ToastHelper as the toast offset in onSaveFinished. The base value is 0.
     */
    open fun getToolsLevel(): Int {
        return 0
    }

    /**
     * A null routeFrom never matches.
     */
    fun isRouteSpecial(): Boolean {
        val type = routeFrom
        return type == kotlin.collections.i_2.k("J2VRcjZoM3QObwlz", "k2MYQeQk")
    }


    /**
     * TYPE_SCAN is tested first. The three camera types are then split by cameraMode: Ocr returns
     * the TYPE_IMAGE string, ID_CARD one fixed title and the rest another. This method does not
     * refill an empty toolType.
     */
    fun getDefaultTitle(): String {
        return when {
            TYPE_SCAN == toolType -> {
                kotlin.collections.i_2.k("AWEIZQ==", "8NqoVAHE")
            }

            TYPE_OCR == toolType || TYPE_IMAGE == toolType || TYPE_ID_CARD == toolType -> {
                when (cameraMode) {
                    CameraMode.Ocr -> TYPE_IMAGE
                    CameraMode.ID_CARD -> {
                        kotlin.collections.i_2.k("MWQOYSpk", "Ka19LXyw")
                    }

                    else -> {
                        kotlin.collections.i_2.k("J2NRbg==", "LuCsUklU")
                    }
                }
            }

            kotlin.collections.i_2.k("KGQLRTxpLEkaczZydA==", "zSTeEhIl").equals(toolType) -> {
                kotlin.collections.i_2.k("MWRZdA==", "KGdeYOOC")
            }

            else -> {
                kotlin.collections.i_2.k("A21n", "Euj3BHPs")
            }
        }
    }

    /**
     * Supplies the confirm dialog title in showConfirmDialog. It follows the same branch order as
     * getFileNamePrefix, and the sign branch returns TYPE_SIGN itself.
     */
    fun getDialogTitle(): String {
        return when {
            isScanMode() || TYPE_IMAGE == toolType -> {
                kotlin.collections.i_2.k("HGMwbgZlcg==", "KMoQhly7")
            }

            TextUtils.equals(TYPE_SIGN, toolType) -> {
                TYPE_SIGN
            }

            TextUtils.equals(TYPE_SCAN, toolType) -> {
                kotlin.collections.i_2.k("OW5XcDRnZQ==", "L8T4Z4CW")
            }

            TextUtils.equals(TYPE_ID_CARD, toolType) -> {
                kotlin.collections.i_2.k("PWRTYSdk", "Jk83X86D")
            }

            else -> {
                kotlin.collections.i_2.k("PW1n", "eAMR1exy")
            }
        }
    }


    /**
     * The extras are read before super.onCreate, so sourceType, turnPageModeIndex, toolType and
     * sourceIndex are already set when the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        sourceType = intent.getIntExtra(kotlin.collections.i_2.k("N2FAdCByCV8MbwFl", "TyzXWG1s"), -1)
        // Without the extra, the field keeps TurnPageMode.Default's ordinal.
        if (intent.hasExtra(EXTRA_TURN_PAGE_MODE)) {
            turnPageModeIndex =
                intent.getIntExtra(EXTRA_TURN_PAGE_MODE, TurnPageMode.Default.ordinal)
        }

        if (intent.hasExtra(EXTRA_TOOL_TYPE)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }

        if (this !is CameraActivity) {
            if (intent.hasExtra(EXTRA_SOURCE_INDEX)) {
                sourceIndex = intent.getIntExtra(EXTRA_SOURCE_INDEX, -1)
            }
        }

        super.onCreate(savedInstanceState)

        // Restored from saved state in a fresh process: restart from the home screen.
        if (savedInstanceState != null) {
            // Storing the current pid before redirecting means a later restore in the same process
            // skips this branch. The early return also skips registering settingsListener.
            if (ReaderPdfApplication.mainPid == -1) {
                if (this is ExtractSignCameraActivity ||
                    this is CameraActivity ||
                    this is ImageAdjustActivity ||
                    this is ReaderImg2PDFChooseActivity ||
                    this is ReaderImg2PDFConvertActivity ||
                    this is ReaderImgPreviewActivity ||
                    this is ReaderSelectImagePreviewActivity ||
                    this is Pdf2ImagePicPreviewActivity ||
                    this is Pdf2ImageLongPicPreviewActivity ||
                    this is Pdf2ImageBigPicPreviewActivity ||
                    this is IDCardScanConvertActivity ||
                    this is ImageCropActivity ||
                    this is ImageCropByAdjustActivity
                ) {
                    ReaderPdfApplication.mainPid = Process.myPid()
                    val intent3 = Intent(this, ReaderHomeActivity::class.java)
                    intent3.putExtra(kotlin.collections.i_2.k("M2UUXzZlL18dbidlGnQaZDpfOG9GaCRuZw==", "bSivPydQ"), true)
                    startActivity(intent3)
                    finish()
                    AppStateHolder.clear()
                    redirected = true
                    return
                }
            }


        }
        ReaderPdfApplication.getInstance().settingsObservable.addObserver(settingsListener)
    }

    /**
     * Dismisses each dialog still showing and removes all three delayed tasks, so none of them
     * runs against a destroyed activity. The observer is removed after super.onDestroy.
     */
    override fun onDestroy() {
        confirmDialog?.let { if (it.isShowing) it.dismiss() }
        saveDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog4?.let { if (it.isShowing) it.dismiss() }
        upgradeDialog?.let { if (it.isShowing) it.dismiss() }
        handler.removeCallbacks(delayedLoadTask)
        handler.removeCallbacks(delayedCloseTask)
        handler.removeCallbacks(delayedSaveTask)
        super.onDestroy()
        ReaderPdfApplication.getInstance().settingsObservable.removeObserver(settingsListener)
    }


    fun dismissSaveDialog() {
        saveDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }


    fun openSearch() {
        ReaderSearchActivity.launchClearTop(this)
    }


    /**
     * Returns true when routeFrom passes FontKeys.isDefaultFont. Otherwise routeParm's rootFrom
     * gets the same test (null when routeParm is null), and the result is false only when both
     * fail.
     */
    fun hasRootFrom(): Boolean {
        var rootFrom2 = routeFrom
        if (!FontKeys.isDefaultFont(rootFrom2)) {
            rootFrom2 = routeParm?.rootFrom
            if (!FontKeys.isDefaultFont(rootFrom2)) {
                return false
            }
        }
        return true
    }

    /**
     * Requires TYPE_IMAGE or TYPE_OCR together with cameraMode Ocr. TYPE_ID_CARD never counts
     * here.
     */
    fun isOcrMode(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return (TYPE_IMAGE == toolType || TYPE_OCR == toolType) && cameraMode == CameraMode.Ocr
    }

    /**
     * Same tool types as isOcrMode, but requires cameraMode Scan.
     */
    fun isScanMode(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return (TYPE_IMAGE == toolType || TYPE_OCR == toolType) && cameraMode == CameraMode.Scan
    }

    /**
     * Unlike isOcrMode and isScanMode, this also accepts TYPE_ID_CARD, but it still requires
     * cameraMode ID_CARD.
     */
    fun isIdCardMode(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return (TYPE_ID_CARD == toolType || TYPE_IMAGE == toolType || TYPE_OCR == toolType) && cameraMode == CameraMode.ID_CARD
    }

    /**
     * Ignores cameraMode. For example, TYPE_ID_CARD with cameraMode Scan makes this true while
     * isIdCardMode is false.
     */
    fun isIdCardType(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = intent.getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return TYPE_ID_CARD == toolType
    }

    /**
     * When AppSettings.confirmDialogOption is 1, no dialog appears and the callback gets false at
     * once. Otherwise any open confirm dialog is replaced by a new one whose callback is wrapped
     * in MappedCallback with 0.
     */
    fun showConfirmDialog(explainMessage: String?, callback: Callback) {
        if (AppSettings.confirmDialogOption == 1) {
            callback.invoke(false)
        } else {
            confirmDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            val dialog = ThemeSettingsDialog(this, getDialogTitle(), MappedCallback(callback, 0))
            confirmDialog = dialog
            dialog.show()
            confirmDialogShown = true
        }
    }


    override fun finish() {
        // Scan-result screens hand back RESULT_OK with an empty Intent before finishing. All other
        // screens finish without setting a result here.
        if (isScanResultType()) {
            setResult(Activity.RESULT_OK, Intent())
            super.finish()
        } else {
            super.finish()
        }
    }


    fun getTurnPageMode(): TurnPageMode {
        // Out-of-range ordinals, such as -1 or one past the last value, return Default instead of
        // throwing.
        if (turnPageModeIndex in 0 until TurnPageMode.values().size)
            return TurnPageMode.values()[turnPageModeIndex]
        return TurnPageMode.Default
    }


    /**
     * Schedules the loading dialog and reads the selected-file count on the calling thread, then
     * starts the io work. The list is cast without a check, so a non-ImageItem element only fails
     * when collectPickedItems reads it.
     */
    fun addImagesToFolder(imagePaths: ArrayList<*>) {
        handler.postDelayed(delayedLoadTask, 500L)
        val size = (AppStateHolder.selectedFiles.value as ArrayList<*>?)?.size ?: 0
        @Suppress("UNCHECKED_CAST")
        AppExecutors.getInstance().ioExecutor.execute { collectPickedItems(imagePaths as ArrayList<ImageItem>, size) }
    }

    /**
     * Kind 2 of the scan convert package's action task, copied (that file stays out of the
     * closure): on the io thread the picked items are numbered after those already selected, the
     * pending ones are unmarked, and the result step runs on the UI thread.
     */
    private fun collectPickedItems(inputItems: ArrayList<ImageItem>, number: Int) {
        val list = ArrayList<ImageItem>()
        @Suppress("UNCHECKED_CAST")
        val selected = AppStateHolder.selectedItems.value as ArrayList<ImageItem>?
        if (!(selected.isNullOrEmpty())) {
            list.addAll(selected)
        }
        // Numbering continues after the existing selections. With 2 already selected, the first
        // picked item gets index 3 and the next gets 4.
        var index = list.size
        // Each added item takes a time one nanosecond lower than the previous one, so the new
        // items get distinct, strictly decreasing times.
        var time = SystemClock.elapsedRealtimeNanos()
        for (item in inputItems) {
            // Unselected input items are skipped and do not use up an index.
            if (item.selected) {
                list.add(AppStateHolder.buildItem(item, time, ++index))
                time--
            }
        }
        @Suppress("UNCHECKED_CAST")
        (AppStateHolder.pendingItems.value as ArrayList<ImageItem>?)?.forEach {
            it.isSelected = false
        }
        // number is the count read before the io work started, not the size of the merged list.
        runOnUiThread(ResultPostTask(number, 1, this, list, inputItems))
    }

    /**
     * Follows the same pattern as addImagesToFolder, but takes the count from selectedImages and
     * does the io work in ImageProcessTask.
     */
    fun processImageList(allImageList: List<ImageItem>) {
        handler.postDelayed(delayedLoadTask, 500L)

        val size = (AppStateHolder.selectedImages.value as ArrayList<*>?)?.size ?: 0
        AppExecutors.getInstance().ioExecutor.execute(ImageProcessTask(this, allImageList, size))
    }


    /**
     * True only for TYPE_EXTRACT, after the usual refill of an empty toolType.
     */
    fun isPdfFromOther(): Boolean {
        if (TextUtils.isEmpty(toolType)) {
            val type = getIntent().getStringExtra(EXTRA_TOOL_TYPE) ?: ""
            toolType = type
        }
        return TextUtils.equals(TYPE_EXTRACT, toolType)
    }
}
