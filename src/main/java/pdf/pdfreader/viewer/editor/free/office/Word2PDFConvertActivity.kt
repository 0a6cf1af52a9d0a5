package pdf.pdfreader.viewer.editor.free.office

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.billing.ProductInfo
import app.callback.ReaderUtils
import app.ads2.PrefsHelper
import app.font.keys.PdfItem
import app.jalratec.JalraTecParseManager
import app.progress.DocumentLoader
import app.progress.ProgressListener
import app.ui.DismissDispatcher
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import dialogs.GoToPageDialog
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import officerender.LayoutListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import java.io.File
import kotlin.collections.i_2
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.db2.PdfPreviewCache
import kotlin.jvm.internal.FunctionAdapter
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.ads2.FileOpenLauncher
import tasks.BackgroundTask
import permission.ConfigChecker
import java.util.ArrayList


/**
 * The Word to PDF tool. It shows the office document chosen (Word, slides, sheet or text) in the
 * office viewer; the convert button writes it as a PDF through [DocumentLoader], which reports to
 * this screen as its [ProgressListener]. The PDF is saved to the file list and opened
 * ([Word2PdfResultCallback]). A document handed over by another app ([ThirdOpenBean]) is parsed
 * into a file first ([JalraTecObserver2]).
 */
class Word2PDFConvertActivity : ConvertSimpleSubscriptionActivity(), ProgressListener, OfficeHostCallback {

    companion object Launcher {
        const val EXTRA_PATH = "word2pdf_path"
        const val EXTRA_ENTITY = "word2pdf_entity"
        const val EXTRA_THIRD_OPEN = "word2pdf_third_open"
        const val EXTRA_ROUTE_FROM = "word2pdf_route_from"
        const val EXTRA_ROUTE_PARM = "word2pdf_route_parm"

        @JvmField
        val launcher: Launcher = this

        @JvmStatic
        fun start(
            context: Context,
            path: String?,
            entity: PdfPreviewEntity?,
            routeFrom: String?,
            routeParm: ToolsRouteParm?
        ) {
            val intent = Intent(context, Word2PDFConvertActivity::class.java)
            intent.putExtra(EXTRA_PATH, path)
            intent.putExtra(EXTRA_ENTITY, entity)
            intent.putExtra(EXTRA_ROUTE_FROM, routeFrom)
            intent.putExtra(EXTRA_ROUTE_PARM, routeParm)
            context.startActivity(intent)
        }

        /**
         * A document that can't be shown: the tip names why; [type] 8 (a format not supported)
         * offers [button] to parse it again, any other closes the screen.
         */
        @JvmStatic
        fun showTipDialog(
            activity: Word2PDFConvertActivity,
            title: String,
            message: String,
            button: String?,
            type: Int
        ) {
            if (!activity.isAlive()) return
            val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            if (type == 8 && button != null) {
                builder.setPositiveButton(button) { _, _ -> activity.handleUriIntent(null) }
                builder.setNegativeButton(R.string.reader_cancel) { _, _ -> activity.finish() }
            } else {
                builder.setPositiveButton(R.string.okay) { _, _ -> activity.finish() }
            }
            builder.setCancelable(false).show()
        }
    }

    /** The main-thread handler of the screen, made on first use. */
    @JvmField
    val handlerDelegate: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val mainHandler: Handler
        get() = handlerDelegate.value

    /** Shown while the system asks for the storage permission: why the tool needs it. */
    @JvmField
    val pendingRunnable = Runnable {
        runnablePosted = false
        if (isAlive()) showTip(getString(R.string.storage_permission), false)
    }

    @JvmField
    var runnablePosted = false

    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val permissions = it as Map<*, *>
            val activity = this
            // Removed first so the timeout cannot fire after the result has arrived.
            activity.mainHandler.removeCallbacks(activity.pendingRunnable)
            // all() on an empty map is true, so an empty result counts as fully granted.
            val allGranted = permissions.all { it.value as Boolean }
            if (!allGranted) {
                // true is passed only when both checks on the two permission strings are
                // false.
                if (!ConfigChecker.shouldShowRationale(
                        kotlin.collections.i_2.k(
                            "NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfF1gQRSVOC0wLU2RPB0ErRQ==",
                            "VFklRDwJ"
                        ), activity
                    )
                    && !ConfigChecker.shouldShowRationale(
                        kotlin.collections.i_2.k(
                            "KW4Qch5pKy5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUEEXydUPlIOR0U=",
                            "xEHtqOKB"
                        ), activity
                    )
                )
                    activity.onPermissionDenied(true)
                else
                    activity.onPermissionDenied(false)
            } else {
                activity.startConversion()
            }
        }

    // ViewActionLambda kind 28, copied; that dispatcher stays out of the build.
    // The dialog is only constructed, not shown.
    val rewardDialog by lazy { RewardVideoAdsDialog(this, 1) }

    /** The document converted (the file opened, or the one parsed from another app). */
    var filePath: String = ""
    var entity: PdfPreviewEntity? = null
    var docInfo: PdfItem? = null

    /** A document of up to this many pages waits for all of them before the loading goes. */
    var maxFastPages = 0
    var converting = false
    var convertTask: DocumentLoader? = null
    var timeStamp = 0L
    var startTime = 0L
    var openedExternally = false
    var pendingNavigate = false
    var lightStatusBar = true

    /** The PDFs written by the last conversion. */
    var recentList: ArrayList<PdfPreviewEntity>? = null

    var officeSystem: OfficeController? = null
    var pageSelectDialog: GoToPageDialog? = null

    lateinit var contentContainer: FrameLayout
    lateinit var emptyView: View
    lateinit var progressView: View
    lateinit var proIcon: View
    lateinit var convertButton: TextView
    lateinit var progressBar: ProgressBar
    lateinit var progressText: TextView
    var loadingView: View? = null
    var bannerContainer: ViewGroup? = null

    val documentPath: String
        get() = filePath

    fun getRouteParm(): ToolsRouteParm? = intent?.getSerializableExtra(EXTRA_ROUTE_PARM) as ToolsRouteParm?

    /** The prefix of this screen's events. */
    fun getAnalyticsPrefix(): String = "word2pdf"

    override fun getLayoutResId(): Int = R.layout.activity_word2pdf_convert

    override fun initData() {
        entity = intent?.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
        filePath = intent?.getStringExtra(EXTRA_PATH) ?: entity?.path ?: ""
        entity?.let { docInfo = ReaderUtils.toPdfItem(it) }
    }

    override fun initViews() {
        contentContainer = findViewById(R.id.content_container)
        emptyView = findViewById(R.id.empty_view)
        progressView = findViewById(R.id.progress_view)
        progressBar = findViewById(R.id.convert_progress)
        progressText = findViewById(R.id.tv_progress)
        proIcon = findViewById(R.id.iv_pro)
        convertButton = findViewById(R.id.tv_convert)
        loadingView = findViewById(R.id.loading_view)
        bannerContainer = findViewById(R.id.banner_container)
        findViewById<TextView>(R.id.tv_title).text = File(filePath).name
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // copied from app.ui.ClickHandler4 kind 16, which stays out of the build
        convertButton.setOnClickListener { startConversion() }
        findViewById<View>(R.id.tv_page).setOnClickListener { showPageJumpDialog() }
        proIcon.visibility = if (BillingConfigImpl.isPremium()) View.GONE else View.VISIBLE
        updateConvertState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = intent?.getParcelableExtra<ThirdOpenBean>(EXTRA_THIRD_OPEN)
        if (bean != null && savedInstanceState == null) {
            openedExternally = true
            JalraTecParseManager.publicStatusData.observe(this, JalraTecObserver2(bean, this, savedInstanceState))
        } else if (checkJalraTecEntity(filePath)) {
            initViewer(savedInstanceState)
        }
    }

    /** True for a path that can be read; else a tip closes the screen. */
    fun checkJalraTecEntity(path: String?): Boolean {
        if (!TextUtils.isEmpty(path) && PathUtils.isReadablePath(path)) return true
        showTipDialog(this, getString(R.string.string_pdf_error), getString(R.string.string_message_pdf_error), null, 4)
        return false
    }

    /**
     * The intent names the file to show (a parsed file's uri): it becomes [filePath] and is shown.
     * Returns false when the intent holds no file uri.
     */
    fun handleUriIntent(savedState: Bundle?): Boolean {
        val uri: Uri = intent?.data ?: return false
        val path = uri.path
        if (uri.scheme != "file" || path == null) return false
        filePath = path
        (intent?.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?)?.let {
            entity = it
            docInfo = ReaderUtils.toPdfItem(it)
        }
        findViewById<TextView>(R.id.tv_title).text = File(path).name
        initViewer(savedState)
        return true
    }

    /** Opens [filePath] in the office viewer inside [contentContainer]. */
    fun initViewer(savedState: Bundle?) {
        officeSystem?.dispose()
        contentContainer.removeAllViews()
        val controller = OfficeController(this)
        controller.layoutListener = object : LayoutListener {
            override fun onLayoutStarted() {
                ReaderUtils.logMessage(i_2.k("", ""), i_2.k("", ""))
                val start = System.currentTimeMillis()
                val convertActivity = this@Word2PDFConvertActivity
                convertActivity.startTime = start
                convertActivity.runOnUiThread(Word2PdfShowLoadingRunnable(convertActivity, 1))
                convertActivity.emptyView.visibility = 8
            }

            override fun onLayoutFinished() {
                val activity = this@Word2PDFConvertActivity
                if (ContextExtensions.isActive(activity)) PrefsHelper.refresh()
                System.currentTimeMillis()
                ReaderUtils.logMessage(i_2.k("", ""), i_2.k("", ""))
                val docInfo = activity.docInfo
                if (docInfo != null) {
                    val pageCount = docInfo.pageCount
                    if (pageCount <= activity.maxFastPages && pageCount > 1) return
                    activity.hideLoadingSafely()
                    activity.showPlaceholder()
                } else {
                    activity.hideLoadingSafely()
                    activity.showPlaceholder()
                }
            }
        }
        officeSystem = controller
        controller.openFile(filePath)
    }

    fun hideLoadingSafely() {
        if (isAlive()) runOnUiThread(Word2PdfShowLoadingRunnable(this, 0))
    }

    /** With no document shown, the placeholder says so. */
    fun showPlaceholder() {
        emptyView.visibility = if (officeSystem?.getView() == null) View.VISIBLE else View.GONE
        updateConvertState()
    }

    /** The convert button works once the document is shown and no conversion runs. */
    fun updateConvertState() {
        convertButton.isEnabled = !converting && officeSystem?.getView() != null
        convertButton.alpha = if (convertButton.isEnabled) 1f else 0.5f
    }

    fun showPageJumpDialog() {
        val view = officeSystem?.getView() ?: return
        val pages = (view as? lib.zj.office.wp.control.Word)?.pageCount ?: docInfo?.pageCount ?: 1
        val dialog = GoToPageDialog(this, pages)
        dialog.onJumpListener = PageJumpListener(this, if (view is lib.zj.office.pg.control.Presentation) 1 else 0)
        pageSelectDialog = dialog
        dialog.show()
    }

    /** The convert button: asks for storage access first where the system needs it. */
    fun startConversion() {
        if (converting || filePath.isEmpty()) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !ContextExtensions.hasStoragePermission(this)) {
            mainHandler.postDelayed(pendingRunnable, 500L)
            runnablePosted = true
            storagePermissionLauncher.launch(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
            return
        }
        mainHandler.post(ConvertStepRunnable(this, 1))
    }

    /** The storage permission was refused; [permanently] sends the user to the app's settings. */
    fun onPermissionDenied(permanently: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_required)
            .setMessage(R.string.storage_permission)
            .setPositiveButton(R.string.okay) { _, _ -> StoragePermissionCallback(permanently, this).onConfirm() }
            .setNegativeButton(R.string.reader_cancel, null)
            .show()
    }

    /** Stops a running conversion and leaves the screen. */
    fun exitConverter() {
        convertTask?.cancel(false)
        convertTask = null
        converting = false
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!converting) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this)
            .setMessage(R.string.word2pdf_exit_converting)
            .setPositiveButton(R.string.okay) { _, _ -> exitConverter() }
            .setNegativeButton(R.string.reader_cancel, null)
            .setOnDismissListener(DismissDispatcher(this, 3))
            .show()
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        convertTask?.cancel(false)
        officeSystem?.dispose()
        super.onDestroy()
    }

    // ProgressListener: the conversion started by ConvertStepRunnable.

    override fun onProgressChanged(progress: Float?) {
        val percent = ((progress ?: 0f) * 100).toInt().coerceIn(0, 100)
        mainHandler.post {
            progressBar.progress = percent
            progressText.text = getString(R.string.word2pdf_converting, percent)
        }
    }

    override fun onFinished() {
        mainHandler.post(ConvertStepRunnable(this, 2))
    }

    /** The PDF is written: [status] is its page count. It is saved to the file list and opened. */
    override fun onStatus(status: Int, path: String?) {
        if (path == null || !File(path).exists()) {
            onError(0, null)
            return
        }
        val output = File(path)
        val pdf = PdfPreviewEntity(output)
        pdf.page = status
        PdfPreviewCache.getInstance(this).mergePreviews(listOf(pdf), Word2PdfResultCallback(path, this, status))
    }

    /** A conversion that failed, or (no conversion running) a document that can't be read. */
    override fun onError(errorCode: Int, error: Throwable?) {
        AppLogger.getInstance().log("word2pdf error $errorCode $error")
        mainHandler.post {
            if (converting) {
                converting = false
                convertTask = null
                ConvertStepRunnable(this, 2).run()
                updateConvertState()
                showTip(getString(R.string.word2pdf_convert_failed), true)
            } else {
                hideLoadingSafely()
                val notSupported = errorCode == 11
                showTipDialog(
                    this,
                    getString(if (notSupported) R.string.string_file_not_support else R.string.string_pdf_error),
                    getString(if (notSupported) R.string.string_message_file_not_support else R.string.string_message_pdf_error),
                    null,
                    4
                )
            }
        }
    }

    // OfficeHostCallback: the document shown by officeSystem.

    override fun getActivity() = this

    override fun openFileFinish(result: Int) {
        val view = officeSystem?.getView() ?: return
        contentContainer.removeAllViews()
        contentContainer.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onLayoutFinished() = updateConvertState()

    override fun updateToolbarStatus() {}

    override fun onPageChanged() {}

    override fun onPageLayoutChanged() {}

    override fun onReaderEvent(eventType: Byte) {}

    override fun fullScreen(enabled: Boolean) {}

    override fun handleAction(actionId: Int, data: Any?) = false

    override fun showTextDialog(text: String?) {}

    override fun setFindBackForwardState(state: Boolean) {}

    override fun updateViewImages(list: List<Int>?) {}

    override fun getAppLabel(): String = getString(R.string.word2pdf)

    override fun getDefaultTextSetting() = ""

    override fun getWorkDirectory(): File = cacheDir

    override fun getToolbarHeight() = 0

    override fun getViewBackgroundColor(): Int? = null

    override fun getPageListViewMovingPosition(): Byte = 0

    override fun isSizeLocked() = false

    override fun lockSize(locked: Boolean) {}

    // ConvertSimpleSubscriptionActivity

    override fun onAdStateChanged(isLoading: Boolean) {}

    override fun onAdClosed() {}

    override fun onInfoReceived(info: ProductInfo) {}

    override fun showRewardAd() {
        (rewardDialog as android.app.Dialog).show()
    }

    override fun showTip(message: String, isError: Boolean) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}

class Word2PdfResultCallback(
    val name: String,
    val activity: Word2PDFConvertActivity,
    val pageCount: Int
) :
    PdfPreviewCache.ResultCallback {
    override fun onResult(list: ArrayList<PdfPreviewEntity>) {
        var path = this.name
        if (list.isNotEmpty()) {
            path = list[0].path
        }
        StorageFileObserver.notifyFileCreated(
            ReaderPdfApplication.getInstance(),
            path, true
        )
        for (pdfPreviewEntity in list) {
            pdfPreviewEntity.page = pageCount
            AppLogger.getInstance().log("convert insert database id is:" + pdfPreviewEntity.id)
            FileRepository.updatePreviewWithCallback(
                pdfPreviewEntity,
                null
            )
        }

        try {
            AppExecutors.getInstance().executor.execute(BackgroundTask(4))
            FileOpenLauncher.openFile(
                activity,
                path,
                null as String?,
                null,
                activity.getRouteParm()
            )
        } finally {
            activity.converting = false
            activity.mainHandler.post(PostConvertTask(0, activity, list))
        }
    }
}

class CreationExtrasProducer(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

class ViewModelStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class ViewModelFactoryProducer(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class LiveDataObserverWrapper(val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
