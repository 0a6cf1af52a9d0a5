package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.ads2.CpuUsageMonitor
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.ads4.AppOpenAdManager
import core.ContentBuilder
import app.banner.AppUtils
import app.callback.ReaderUtils
import app.dialog.Action
import com.google.android.play.core.assetpacks.l0_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.crash.AppLogger
import delayed.DelayedActionRunnable
import app.ui.ActionDialog
import app.ui.ConfirmDialog2
import app.ui.DismissDispatcher
import app.ui.ImageGridHolder
import app.ui.MessageDialog
import dialogs.PermissionResultCallback
import app.ui.ShareInfoDialog
import app.ui.TitledTextDialog
import app.analytics.EventLogger
import app.font.keys.FontKeys
import app.dialogs.FaqDialog
import pdf.pdf2image.render.ImageExportTask
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import app.ads2.AppConfig2
import lib.zj.pdfeditor.ReaderPDFCore
import password.PasswordResultListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.CancelDialogListener
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import permission.ActivityRunnable
import selection.AiPicker
import prompt.PasswordDialog
import app.billing.ProductInfo
import app.pdf.util.PrefsReader
import analytics.AppOpenTracker
import tracking.ConvertTracker
import analytics.EventFrequencyTracker
import analytics.ReaderEventLogger
import app.ads2.AdConfigPrefs
import app.ads2.AnalyticsLogger
import app.ads2.FileShare
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.ads2.ToastHelper
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.filemodule.ImageSaveListener
import app.naming.FileNameHelper
import app.callbacks2.CallbackRunnable

abstract class Pdf2ImageBaseActivity : ConvertSimpleSubscriptionActivity() {

    companion object {
        @JvmField
        val EXTRA_PREVIEW_ENTITY: String = i_2.k("", "")
        @JvmField
        val EXTRA_FILE_PATH: String = i_2.k("", "")
        @JvmField
        val EXTRA_FROM_SCAN: String = i_2.k("", "")
        @JvmField
        val EXTRA_PASSWORD: String = i_2.k("", "")

        /** The extra naming the screen's conversion mode, which getConvertMode reads (none: ""). */
        const val EXTRA_CONVERT_MODE = "convert_mode"

        @JvmStatic
        fun loadDocument(activity: Pdf2ImageBaseActivity) {
            if (activity.isActiveAndAlive()) {
                if (activity.readerCore?.needsPassword() == true) {
                    if (!TextUtils.isEmpty(activity.password)) {
                        if (activity.readerCore?.authenticatePassword(activity.password) == true) {
                            AppExecutors.getInstance().ioExecutor.execute { activity.onFirstLoad() }
                            return
                        }
                    }
                    val dialog = ConfirmDialog2(activity, activity.pdfPreviewEntity)
                    activity.passwordDialog = dialog
                    dialog.listener = PasswordResultListener(activity, 10)
                    activity.showDialogSafely(dialog)
                } else {
                    if (activity.readerCore?.countPages() == 0) {
                        activity.readerCore = null
                    }
                    if (activity.readerCore == null) {
                        activity.showProgressDialog()
                    } else {
                        AppExecutors.getInstance().ioExecutor.execute { activity.onFirstLoad() }
                    }
                }
            }
        }

        @JvmStatic
        fun updateAppOpenSource(activity: Pdf2ImageBaseActivity) {
            if (activity.isFromExternal) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                EventFrequencyTracker.trackDaily(i_2.k("", ""))
            } else {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                EventFrequencyTracker.trackDaily(i_2.k("", ""))
            }
        }

        @JvmStatic
        fun recordSharedImages(activity: Pdf2ImageBaseActivity) {
            if (activity.sharedTime > 0 && activity.sharedCount > 0) {
                AiSettings.lastShareTimeMillis = activity.sharedTime
                AiSettings.shareCount += activity.sharedCount
            }
        }

        @JvmStatic
        fun hasEnoughSpace(list: List<ImageFileInfo>?): Boolean {
            if (list.isNullOrEmpty()) {
                return true
            }

            val freeSize = CpuUsageMonitor.measure()
            var size = 0f
            list.forEach {
                size += it.fileSize.toFloat()
            }
            // Size of the images in MB plus the reserved space
            val needSpace = size / 1024f / 1024f + PdfFileHelper.EXTRA_SIZE_OFFSET
            val fixedNeedSpace = BigDecimal(needSpace.toDouble())
                .setScale(2, RoundingMode.HALF_UP)
                .toFloat()
            Logger2.log("convert needSpace: $fixedNeedSpace freeSize: $freeSize")
            i_2.k("", "")

            return freeSize > fixedNeedSpace
        }

        @JvmStatic
        fun isSubscriptionRequired(): Boolean {
            return BillingConfigImpl.isBillingEnabled && !BillingConfigImpl.isPremium() &&
                    BillingConfigImpl.isSubscriptionEntryEnabled()
        }
    }

    val guideViewStub = Handler(Looper.getMainLooper())

    /** The handler above under the name the dismiss dispatcher (kind 2) reads. */
    @JvmField
    val handlerDelegate: Lazy<Handler> = lazyOf(guideViewStub)

    /** Whether the permission tip (pendingRunnable) waits on the handler; a dismiss drops it. */
    @JvmField
    var runnablePosted = false

    var filePath = ""
    var password = ""
    var actionType = 1
    var pdfPreviewEntity: PdfPreviewEntity? = null
    var isFromExternal = false
    var readerCore: ReaderPDFCore? = null
    var shareDialog: ImageGridHolder? = null
    var pendingShare = false
    var showExitConfirm = false
    var conversionTask: ImageExportTask? = null
    var isSaved = false
    var pendingShareAction = false
    var isAdShown = false
    var isAdLoading = false
    var statusBar: ImmersionBar? = null
    var sourceMode = 0

    val rewardDialog by lazy {
        RewardVideoAdsDialog(this)
    }

    var isLoadingImages = false

    /** A conversion is running: set as PdfImageConvertAction starts one, cleared after its full-screen ad. */
    var isConverting = false
    var passwordDialog: ConfirmDialog2? = null
    var convertDialog: FaqDialog? = null
    var cancelDialog: PasswordDialog? = null

    /** The document's loading dialog (showProgressDialog); the base's progressDialog is another type. */
    var documentLoadingDialog: ActionDialog? = null
    var saveSpaceDialog: MessageDialog? = null

    /**
     * Whether the reward video ad has been shown.
     */
    var isRewarded = false

    /**
     * Whether the reward has been earned.
     */
    var isAdDone = false

    var lastShareTime: Long = 0
    var pendingImages: List<ImageFileInfo>? = null
    var needsRetry = false
    var pendingCount = 0

    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this, 15)
    )

    @JvmField
    val pendingRunnable = ActivityRunnable(this)

    val uiActionRunnable = BottomLayoutShowRunnable(this)

    val uiDismissRunnable = DelayedActionRunnable(this, 7)

    var errorDialog: TitledTextDialog? = null
    var spaceDialog: ShareInfoDialog? = null
    var sharedTime: Long = 0
    var sharedCount = 0

    final override fun onAdStateChanged(isLoading: Boolean) {
    }

    final override fun onAdClosed() {
    }

    open fun onDataLoaded() {
    }

    /** The reward ad opened or closed: the reward dialog that led to it goes (as in the office reader). */
    fun onRewardAdStateChanged() {
        if (rewardDialog.isShowing) {
            rewardDialog.dismiss()
        }
    }

    final override fun onInfoReceived(info: ProductInfo) {
    }

    open fun getCompletedView(): Pdf2ImageConvertCompletedView? {
        return null
    }

    open fun getBottomLayout(): LinearLayout? {
        return null
    }

    open fun getBarView(): View? {
        return null
    }

    open fun onImagesSelected(list: ArrayList<ImageFileInfo>) {
    }

    open fun onReady() {
    }

    /** The document is open: the screen fills its page list (UiTaskRunnable 9). */
    open fun onFirstLoad() {
    }

    /** A conversion starts (PdfImageConvertAction): the screen shows its progress. */
    open fun trackShareEvent() {
    }

    open fun onCloseClick() {
    }

    open fun openSubscriptionPage(context: Context) {
    }

    override fun initData() {
    }

    open fun onPreviewLoaded() {
    }

    open fun onSaveCompleted() {
    }

    open fun getProgressBar(): ReaderRoundProgressBar? {
        return null
    }

    fun hasCompletedResults(): Boolean {
        val collection = AiPicker.convertedImages.value
        return collection != null && !collection.isEmpty() && isSaved
    }

    fun getEventSource() = if (isFromExternal) {
        i_2.k("", "")
    } else {
        i_2.k("", "")
    }

    fun getFromKey() = if (isPicMode()) i_2.k("", "") else i_2.k("", "")

    fun getEventName() = if (isPicMode()) {
        if (isFromExternal) {
            i_2.k("", "")
        } else {
            i_2.k("", "")
        }
    } else {
        if (isFromExternal) {
            i_2.k("", "")
        } else {
            i_2.k("", "")
        }
    }

    fun getFileType(): String {
        when (getConvertMode()) {
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
            i_2.k("", "") -> return i_2.k("", "")
        }
        return FontKeys.getTypeName(getConvertMode()) ?: i_2.k("", "")
    }

    /** The conversion mode the screen was started in (split, preview, picture ...): "" when none was given. */
    fun getConvertMode(): String = intent.getStringExtra(EXTRA_CONVERT_MODE) ?: ""

    fun getSourceTag(): String {
        return if (isScanMode()) i_2.k("", "") else i_2.k("", "")
    }

    val previewWidth: Int
        get() {
            val width = resources.displayMetrics.widthPixels
            return if (width >= resources.getDimensionPixelSize(R.dimen.pdf_preview_max_width)) {
                resources.getDimensionPixelSize(R.dimen.pdf_preview_width)
            } else {
                width - resources.getDimensionPixelSize(R.dimen.pdf_preview_min_width)
            }
        }

    open fun isScanMode(): Boolean = false

    fun isSplitMode() = i_2.k("", "") == getConvertMode()

    fun isPreviewMode() = i_2.k("", "") == getConvertMode()

    fun isPicMode() = i_2.k("", "") == getConvertMode()

    open fun showPasswordDialog(isSaveAction: Boolean) {
        i_2.k("", "")
        val dialog = PasswordDialog(this, 0)
        cancelDialog = dialog
        dialog.listener = PdfImageConvertAction(this, isSaveAction)
        showDialogSafely(dialog)
    }

    fun initStatusBar() {
        statusBar = ImmersionBar.with(this)
        if (hideNavigationBar && ImmersionBar.hasNavigationBar(this)) {
            statusBar?.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        statusBar?.apply {
            statusBarView(getBarView())
            fullScreen(false)
            statusBarDarkFont(!this@Pdf2ImageBaseActivity.isNightMode())
            navigationBarDarkIcon(!this@Pdf2ImageBaseActivity.isNightMode())
            navigationBarColor(R.color.reader_home_item_BackgroundColor)
            transparentStatusBar()
            init()
        }
    }

    fun shareImages(list: List<ImageFileInfo>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        if (list.size <= 0) {
            i_2.k("", "")
            return
        }

        val content = StringBuilder()
        val intent = Intent()
        val imageUris = ArrayList<Uri>()
        for (f in list) {
            val file = File(f.filePath)
            if (!file.exists()) {
                ToastHelper.showToast(
                    this,
                    getString(R.string.image_save_fail) + i_2.k(
                        "",
                        ""
                    ) + file.name, true, null, FileShare.getToastAnchor(this)
                )
                continue
            }
            content.append(file.name).append("\n")
            val uri = PdfFileHelper.getUriForFile(this, file)
            if (uri != null) {
                try {
                    grantUriPermission(
                        i_2.k("", ""), uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: Exception) {
                }
                imageUris.add(uri)
            }
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setAction(i_2.k("", ""))
        intent.type = i_2.k("", "")
        val applicationName = resources.getString(R.string.app_name)
        val text = String.format(resources.getString(R.string.app_name_digital_pdf_background), applicationName) + "\n" + resources.getString(R.string.pdf_color_code) + AppUtils.getDefaultString()
        intent.putExtra(i_2.k("", ""), content.toString())
        intent.putExtra(i_2.k("", ""), text)
        var totalSize = 0
        for (uri in imageUris) {
            totalSize += uri.toString().toByteArray().size
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var clipData: ClipData? = null
            for (uri in imageUris) {
                if (clipData == null) {
                    clipData = ClipData.newUri(
                        this.contentResolver,
                        i_2.k("", ""), uri
                    )
                } else {
                    clipData.addItem(ClipData.Item(uri))
                }
            }
            if (clipData != null) {
                intent.clipData = clipData
            }
        }
        intent.putParcelableArrayListExtra(
            i_2.k("", ""),
            imageUris
        )

        i_2.k("", "")
        i_2.k("", "")
        AppLogger.getInstance().log(
            this,
            i_2.k("", "") + totalSize
        )
        if (totalSize < 72880) {
            FileShare.beforeShare(this)
            try {
                startActivity(Intent.createChooser(intent, resources.getString(R.string.share_file)))
                recordSharedImages(this)
                AppOpenAdManager.getInstance().firstForeground = false
            } catch (e: Exception) {
                i_2.k("", "")
                i_2.k("", "")
                ReaderUtils.logMessage(
                    i_2.k("", ""),
                    i_2.k("", "") + e.message
                )
                e.printStackTrace()
                Logger2.logError(i_2.k("", ""), e)
            }
        } else {
            val text = resources.getString(R.string.maximum_image_limit)
            ToastHelper.showToast(
                this,
                text,
                true, null, FileShare.getToastAnchor(this)
            )
        }
    }

    // Handle errors that occurred during loading or conversion.
    fun handleConvertError(isSave: Boolean, t: Throwable) {
        val message = if (t is IOException) t.message else null
        if ((t !is IOException || message == null || !message.contains(
                i_2.k("", ""), false
            )) && hasEnoughSpace(AiPicker.convertedImages.value)
        ) {
            val title: String
            val isMemoryError = Ref.BooleanRef()
            if (t is OutOfMemoryError) {
                isMemoryError.element = true
                title = resources.getString(R.string.out_of_memory)
            } else {
                isMemoryError.element = false
                title = resources.getString(R.string.sorry_unexpected_error)
            }
            // The dialog's action (a shrunk androidx.room.coroutines.c_2 kind 2 in the first commit,
            // not in the tree) closes it.
            val dialog = TitledTextDialog(this) { errorDialog?.dismiss() }
            dialog.setContent(title, resources.getString(R.string.str_known))
            errorDialog = dialog
            showDialogSafely(dialog)
            if (isMemoryError.element) {
                AnalyticsLogger.logConvertFail(this, getFromKey() + "_memory")
            } else {
                AnalyticsLogger.logConvertFail(this, getFromKey() + "_error")
            }
            return
        }
        AppLogger.getInstance().logMessage(
            i_2.k("", "")
        )
        showSaveSpaceDialog(isSave)
    }

    fun showProgressDialog() {
        val title = resources.getString(R.string.pdf_loading)
        val message = resources.getString(R.string.please_wait)
        val dialog = ActionDialog(this, title, message, null, 16)
        documentLoadingDialog = dialog
        dialog.setCanceledOnTouchOutside(false)
        documentLoadingDialog?.setCancelable(true)
        // setStyle(5) stood here: app.ui.ActionDialog has no style, and nothing tells what 5 set.
        documentLoadingDialog?.setOnCancelListener(CancelDialogListener(this, 1))
        showDialogSafely(documentLoadingDialog)
    }

    fun showToast(message: String) {
        ToastHelper.showToastWithIconAndOffset(
            this,
            message,
            true,
            -1,
            resources.getDimensionPixelSize(R.dimen.toast_message_bottom_margin)
        )
    }

    fun showSaveSpaceDialog(isSave: Boolean) {
        val dialog = ShareInfoDialog(
            this,
            getString(R.string.free_space_less),
            getString(R.string.save_pdf_failed_to_your_device),
            getString(R.string.to_free_up_my_space),
            true
        )
        spaceDialog = dialog
        dialog.listener = SpaceDialogListener(this, isSave)
        showDialogSafely(dialog)
        if (isSave) {
            AnalyticsLogger.logConvertFail(this, getFromKey() + "_save")
        } else {
            AnalyticsLogger.logConvertFail(this, getFromKey() + "_space")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        AiPicker.isConverting.observe(this, Observer {
            // CallbackDispatcher2 kind 22, copied; that dispatcher stays out of the build.
            val st = it as Boolean?
            if (st == false) { val a2 = this
                if (a2.hasCompletedResults()) { val view = a2.getCompletedView()
                    if (view != null && view.visibility == View.VISIBLE) {
                        if (!a2.isPaused) { a2.isPaused = true; val string = a2.getString(2131953264); ToastHelper.showToastWithIconAndOffset(a2, string, false, 2131231603, a2.resources.getDimensionPixelSize(2131165695)) }
                        a2.getCompletedView()?.hideProgress()
                    }
                }
            }
        })
    }

    fun showExitConfirm() {
        // Leaving drops the exit prompt, stops the running export and shows what is loaded.
        val exitAction = {
            showExitConfirm = false
            val conversionTask: ImageExportTask? = conversionTask
            if (conversionTask != null) {
                conversionTask.cancel()
            }
            onDataLoaded()
        }
        if (saveSpaceDialog == null) {
            saveSpaceDialog = MessageDialog(
                this,
                resources.getString(R.string.cancel_recognize),
                resources.getString(2131953603)
            )
        }
        saveSpaceDialog?.setOnDismissListener(DismissDispatcher(this, 2))
        val dialog = saveSpaceDialog
        if (dialog != null && !dialog.isShowing) {
            // Its OK button leaves as the exit step does.
            saveSpaceDialog?.helpCallbackView = Action { exitAction() }
            saveSpaceDialog?.show()
            conversionTask?.paused?.set(true)
            AnalyticsLogger.logExitDialogShow(this, getFromKey())
        }
    }

    fun showCancelDialog(isSave: Boolean) {
        val title = getString(R.string.wait_a_second)
        val message = getString(R.string.your_pdf_almost_done, getString(R.string.app_name_digital))
        convertDialog = FaqDialog(
            this, if (isSave) 1 else 0, title, message,
            ConvertDialogListener(this, isSave)
        )
        if (isSave) {
            ConvertTracker.logDialogShow()
        } else {
            ConvertTracker.logDialogShow()
        }
        convertDialog?.show()
    }

    fun checkShareLimit(
        action: Int,
        list: List<ImageFileInfo>?,
        imageCount: Int,
        core: ReaderPDFCore?
    ): Boolean {
        sharedTime = 0L
        sharedCount = 0

        if (imageCount <= 0) {
            return true
        }

        var count = imageCount
        if (isFromExternal) {
            count = 1
        }

        // The share limit applies only when it is switched on and the user is in a limited region
        ContentBuilder.getApplication()
        val entitlementValue = PrefsReader.getString(
            AdConfigPrefs.KEY_SHARE_LIMIT_SWITCH,
            ""
        )
        val hasPremiumAccess = if (!entitlementValue.isNullOrEmpty()) {
            TextUtils.equals(i_2.k("", ""), entitlementValue)
        } else {
            i_2.k("", "")
            true
        }

        val isLimited: Boolean
        if (hasPremiumAccess) {
            val cached = BillingConfigImpl.cachedShareLimitRegion
            val inRegion: Boolean
            if (cached != null) {
                inRegion = cached
            } else {
                val flag = BillingConfigImpl.shareLimitRegionFlag
                if (flag == 0) {
                    val application = ContentBuilder.getApplication()
                    val regionValue = PrefsReader.getString(AdConfigPrefs.KEY_SHARE_LIMIT_REGION, "")
                    val countryPrefix = l0_2.j(application)
                    inRegion = if (!regionValue.isNullOrEmpty()) {
                        TextUtils.equals(regionValue, i_2.k("", ""))
                    } else {
                        AdConfigPrefs.SHARE_LIMIT_COUNTRIES.contains(countryPrefix)
                    }
                    BillingConfigImpl.shareLimitRegionFlag = if (inRegion) 1 else 2
                    BillingConfigImpl.cachedShareLimitRegion = inRegion
                } else {
                    BillingConfigImpl.cachedShareLimitRegion = flag == 1
                    inRegion = flag == 1
                }
            }
            isLimited = inRegion && BillingConfigImpl.isBillingEnabled
        } else {
            isLimited = false
        }

        if (isLimited) {
            if (BillingConfigImpl.isPremium()) {
                return true
            }
            val defaultInterval = i_2.k("", "")
            val intervalValue = PrefsReader.getString(AdConfigPrefs.KEY_SHARE_LIMIT_COUNT, "")!!
            val intervalText = if (intervalValue.length != 0) intervalValue else defaultInterval
            val shareLimit = try {
                Integer.parseInt(intervalText)
            } catch (e: Exception) {
                e.printStackTrace()
                5
            }
            val now = System.currentTimeMillis()
            if (!l0_2.isSameDay(AiSettings.lastShareTimeMillis, now)) {
                AiSettings.shareCount = 0
            }
            val remainingCount = shareLimit - AiSettings.shareCount
            if (count > remainingCount) {
                Logger2.log(
                    "Images exceeds sharing limit, you can also share image count\uff1a" + remainingCount +
                            " image shared this time (image count): " + count
                )
                val dialog = ImageGridHolder(
                    this, core, AiPicker.allPages.value,
                    list, shareLimit, count
                )
                shareDialog = dialog
                dialog.listener = ShareLimitListener(this, action, list)
                if (!dialog.isShowing) {
                    shareDialog?.show()
                    EventLogger.log(
                        this,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                return false
            }
            sharedTime = now
            sharedCount = count
        }
        return true
    }

    open fun onAllPagesConverted(list: List<ImageFileInfo>?) {
    }

    open fun onSelectionConverted(list: List<ImageFileInfo>?) {
    }

    open fun onPageLimitReached() {
    }

    fun startConversion(selectedFiles: List<ImageFileInfo>?) {
        if (checkPermissionsAndRequest()) {
            pendingCount = 1
            this.pendingImages = selectedFiles
            return
        }
        if (hasEnoughSpace(selectedFiles)) {
            AppExecutors.getInstance().ioExecutor.execute(Runnable {
                    // A null list returns before any work is done, and an empty list returns right
                    // after the holder is created.
                    val imagesList = selectedFiles as List<ImageFileInfo?>? ?: return@Runnable
                    MediaFileManager.getInstance()
                    val activity = this@Pdf2ImageBaseActivity as Pdf2ImageBaseActivity
                    val prefix = FileNameHelper.getNamePrefix(activity)
                    val holder = ActivityHolder(activity)
                    val imagesCount = imagesList.size
                    if (imagesCount == 0) return@Runnable
                    val results = ArrayList<String>()
                    val errors = ArrayList<Exception>()
                    for (i in 0 until imagesCount) {
                        // Null entries are skipped, but the index i still counts them, so each file
                        // name keeps the entry's position. File names are the prefix, a separator, i +
                        // 1 and the suffix.
                        if (imagesList[i] == null) continue
                        var item = imagesList[i]!!.filePath
                        // A null file path is turned into an empty string before the suffix is
                        // checked.
                        if(item == null)item=""
                        val mediaType = PdfFileHelper.getExtension(item)
                        val mimeType: String
                        val suffix: String
                        if (kotlin.collections.i_2.k("Om5n", "OGJPqFo6").equals(mediaType, ignoreCase = true)) {
                            suffix = kotlin.collections.i_2.k("dnADZw==", "7eSCnUmE")
                            mimeType = MediaFileManager.secondaryMimeType
                        } else {
                            suffix = kotlin.collections.i_2.k("dmodZw==", "tNj0ZkOp")
                            mimeType = MediaFileManager.defaultMimeType
                        }
                        val resultUri = MediaFileManager.saveToPictures(activity,
                            File(item),
                            StringBuilder().append(prefix)
                                .append(kotlin.collections.i_2.k("Xw==", "R8wO60am")).append(i + 1).append(suffix).toString(),
                            mimeType,
                            ImageSaveListener(i, holder, errors)
                        )
                        // Only non-empty result URIs are collected, and only those are reported and
                        // media-scanned.
                        if (!TextUtils.isEmpty(resultUri)) {
                            results.add(resultUri)
                        }
                    }
                    results.size
                    errors.size
                    // Only the first error collected by the save listeners is passed to the callback.
                    val error = if (errors.size <= 0) null else errors[0]
                    val host = holder.activity
                    host.guideViewStub.post(CallbackRunnable(10, host, results, error))
                    MediaFileManager.scanMediaFiles(activity, results)
            })
        } else {
            showSaveSpaceDialog(true)
        }
    }

    fun loadImages(
        savedInstanceState: Bundle?
    ) {
        if (this.isLoadingImages) {
            return
        }
        this.isLoadingImages = true

        val path = this.filePath
        guideViewStub.postDelayed(this.uiActionRunnable, 200L)
        AppExecutors.getInstance().ioExecutor.execute {
            try {
                val core = ReaderPDFCore(this, path)
                // readerCore is assigned before countPages runs. A failure in counting still
                // leaves the new core set, while a failure in the constructor leaves the old
                // value.
                readerCore = core
                core.countPages()
                AppConfig2.decodedKey
            } catch (e: OutOfMemoryError) {
                e.message
                AppConfig2.decodedKey
            } catch (e: Exception) {
                e.message
                AppConfig2.decodedKey
            } finally {
                // The UI task is posted whether opening succeeded or failed, so the activity
                // always gets a follow-up.
                guideViewStub.post(Pdf2ImageUiTask(this, 0))
            }
        }
    }

    override fun onBackPressed() {
        if (showExitConfirm) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.isFromExternal = intent.getBooleanExtra(EXTRA_FROM_SCAN, false)
        this.pdfPreviewEntity = intent.getSerializableExtra(EXTRA_PREVIEW_ENTITY) as? PdfPreviewEntity

        if (savedInstanceState == null) {
            this.filePath = intent.getStringExtra(EXTRA_FILE_PATH) ?: ""
            this.password = intent.getStringExtra(EXTRA_PASSWORD) ?: ""
        } else {
            this.filePath = savedInstanceState.getString(i_2.k("", ""), "")
            this.password = savedInstanceState.getString(i_2.k("", ""), "")
            this.isSaved =
                savedInstanceState.getBoolean(i_2.k("", ""), false)
            this.sharedTime =
                savedInstanceState.getLong(i_2.k("", ""), 0L)
            this.sharedCount =
                savedInstanceState.getInt(i_2.k("", ""), 0)
            this.actionType =
                savedInstanceState.getInt(i_2.k("", ""), 1)
            this.pendingShare =
                savedInstanceState.getBoolean(i_2.k("", ""), false)
            this.pendingShareAction =
                savedInstanceState.getBoolean(i_2.k("", ""), false)
            this.isRewarded =
                savedInstanceState.getBoolean(i_2.k("", ""), this.isRewarded)
            this.isAdDone =
                savedInstanceState.getBoolean(i_2.k("", ""), this.isAdDone)
            this.sourceMode =
                savedInstanceState.getInt(i_2.k("", ""), this.sourceMode)
        }

        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            this.isRecreated =
                savedInstanceState.getBoolean(i_2.k("", ""), false)
            if (this.isRecreated) {
                this.isRecreated = false
                finish()
                return
            }
        }

        initStatusBar()
        if (!isPicMode() || this !is Pdf2ImagePicPreviewActivity) {
            loadImages(savedInstanceState)
        }

        if (!hasCompletedResults()) {
            getCompletedView()?.visibility = View.GONE
        } else {
            getCompletedView()?.showFiles(AiPicker.convertedImages.value, isFromExternal)
            if (AiPicker.isConverting.value == true) {
                getCompletedView()?.showProgress()
            }
        }

        RewardAdRegistry.listener = object : RewardAdCallback {

            override fun onOpened() {
                onRewardAdStateChanged()
            }

            override fun onClosed() {
                onRewardAdStateChanged()
            }

            override fun onRewardEarned() {
                if (this@Pdf2ImageBaseActivity.isFinishingOrDestroyed()) return
                isAdDone = true
                if (sourceMode == 0) {
                    sharedTime = 0L
                    sharedCount = 0
                    if (actionType == 1) {
                        onSelectionConverted(AiPicker.convertedImages.value)
                    } else if (actionType == 2) {
                        onAllPagesConverted(AiPicker.convertedImages.value)
                    }
                } else {
                    onPageLimitReached()
                }
            }
        }
    }

    override fun onDestroy() {
        conversionTask?.cancel()
        super.onDestroy()
        guideViewStub.removeCallbacks(pendingRunnable)
        guideViewStub.removeCallbacks(uiDismissRunnable)
        guideViewStub.removeCallbacks(uiActionRunnable)
        cancelDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        documentLoadingDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        passwordDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        errorDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        spaceDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        convertDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        shareDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
        }
        dismissDialog()
        RewardAdRegistry.listener = null
    }

    override fun onPause() {
        super.onPause()
        RewardAdController.Holder.instance.pause(this)
    }

    override fun onResume() {
        super.onResume()
        RewardAdController.Holder.instance.resume(this)

        if (!IntentUtils.isAndroid11OrLater() && ContextExtensions.hasStoragePermission(this)) {
            if (needsRetry) {
                val images = pendingImages
                if (images != null) {
                    startConversion(images)
                }
            }
            this.needsRetry = false
        }

        if (pendingShareAction) {
            pendingShareAction = false
            shareImages(AiPicker.convertedImages.value)
        }
        if (pendingShare) {
            pendingShare = false
            if (BillingConfigImpl.isPremium()) {
                sharedTime = 0L
                sharedCount = 0
                if (actionType == 1) {
                    onSelectionConverted(AiPicker.convertedImages.value)
                } else if (actionType == 2) {
                    onAllPagesConverted(AiPicker.convertedImages.value)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(i_2.k("", ""), this.isSaved)
        outState.putString(i_2.k("", ""), this.filePath)
        outState.putString(i_2.k("", ""), this.password)
        outState.putBoolean(i_2.k("", ""), this.isRecreated)
        outState.putLong(i_2.k("", ""), this.sharedTime)
        outState.putInt(i_2.k("", ""), this.sharedCount)
        outState.putInt(i_2.k("", ""), this.actionType)
        outState.putBoolean(i_2.k("", ""), this.pendingShare)
        outState.putBoolean(i_2.k("", ""), this.pendingShareAction)
        outState.putBoolean(i_2.k("", ""), this.isRewarded)
        outState.putBoolean(i_2.k("", ""), this.isAdDone)
        outState.putInt(i_2.k("", ""), this.sourceMode)
    }

    fun dismissDialog() {
        saveSpaceDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

    fun checkPermissionsAndRequest(): Boolean {
        if (!IntentUtils.isAndroid11OrLater() && !ContextExtensions.hasStoragePermission(this)) {
            guideViewStub.postDelayed(pendingRunnable, 500L)
            if (isSplitMode() && AdConfigPrefs.shouldLogPermission(this)) {
                ReaderEventLogger.setLastSource(i_2.k("", ""))
                ReaderEventLogger.logDailyUsage(this)
            }
            storagePermissionLauncher.launch(
                arrayOf(
                    i_2.k("", ""),
                    i_2.k("", "")
                )
            )
            return true
        }
        return false
    }

    final override fun showRewardAd() {
        rewardDialog.setOnDismissListener(DismissDispatcher(this, 2))
        rewardDialog.show()
        isRewarded = true
    }

    final override fun showTip(message: String, isError: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this, false, message, !isError,
            if (isError) R.drawable.ic_toast_error else R.drawable.ic_toast_success
        )
    }

    open fun logConvertClick() {
        EventLogger.logWithValue(
            this,
            i_2.k("", ""),
            i_2.k("", ""),
            getEventSource(),
            false
        )
    }
}
