/*
 * Base activity for the per-file PDF tools: it lists the files the current tool can act on, sends
 * a tapped file into that tool's flow, and shows a result panel once an operation ends. The tool
 * type read from the launch intent decides which files loadEntities puts into the shared entity
 * list and which branch dispatchOperate takes. Most branches open or read the file on a background
 * executor behind the loading dialog, then post the next step back through the main handler, whose
 * queue onDestroy clears. The activity is the OperationCallback for its password dialogs, so the
 * start time set in onStartLoad is the one that onOperateFinished later reports. hasResult and
 * resultList go into the saved instance state, so the result panel comes back after the activity
 * is recreated.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import app.analytics.FunctionType
import app.analytics.ProFeatureLogger
import app.ads2.AdConfigPrefs
import app.ads2.FileOpenLauncher
import app.telnonix.PasswordPresenter
import app.ads2.ToastHelper
import androidx.activity.result.contract.ActivityResultContracts
import app.ads4.FullAdHelper
import app.callback.ResultCallbackHandler
import app.callbacks2.EntityTaskRunnable
import app.db2.PdfPreviewCache
import app.dialogs2.SecurityDialog
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import app.font.keys.MergeSelection
import operation.OperationCallback
import app.ordering.AppUtils
import app.banner.AppUtils as BannerAppUtils
import app.ui.ConfirmDialog2
import app.ui.PasswordDialog
import app.ui.ViewActionHandler3
import java.io.File
import app.font.keys.FontKeys
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import app.pdfreader.bridge.ReaderCallbacks
import app.util.TextJoiner
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import java.util.Locale
import kotlin.collections.i_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.BaseEdgeToEdgeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.ReaderActBroadCastReceiver
import pdf.pdfreader.viewer.editor.free.utils.extension.ClickThrottle

abstract class BaseOperatePDFActivity : BaseEdgeToEdgeActivity(), OperationCallback, ReaderActBroadCastReceiver.BroadcastListener {
    /**
     * Registered with the local broadcast manager in initViews and unregistered in onDestroy; it
     * forwards both registered actions to onBroadcastReceived.
     */
    var broadcastReceiver: ReaderActBroadCastReceiver<BaseOperatePDFActivity>? = null

    /** The activity on top, over which printing shows its dialog; null when none runs. */
    val activityContext: android.app.Activity?
        get() = pdf.pdfreader.viewer.editor.free.ReaderPdfApplication.getTopActivity()
    @JvmField
    var executeTask: OperateExecuteTask? = null
    /**
     * Only read by loadEntities for FEEDBACK_UPLOAD, where it picks between the two repository
     * snapshots.
     */
    var feedbackTag: String? = null
    /**
     * Set together with pendingEntity when a result file arrives while the activity is paused;
     * onResume clears both and opens the file once.
     */
    var hasPendingOpen: Boolean = false
    /**
     * True while the result panel is shown: it changes onBackPressed and is saved so onCreate can
     * rebuild the panel.
     */
    var hasResult: Boolean = false
    var loadingDialog7: ConfirmDialog2? = null
    private val mainHandler6: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    var operateContainer: FrameLayout? = null
    var optionDialog: PasswordDialog? = null
    var pendingEntity: PdfPreviewEntity? = null
    var quickTag: AIQuickTag? = null
    var resultList: ArrayList<PdfPreviewEntity>? = null
    /**
     * When true, loadEntities still clears the list but adds nothing, so the screen starts with an
     * empty list.
     */
    var skipLoad: Boolean = false
    /**
     * Chooses the logging branch in dispatchOperate (values 13, 15, 16, 17 and 18) and the AI chat
     * request code in openAiChat (18 gives 604).
     */
    var sourceType2: Int = 0
    /**
     * Set in onStartLoad, passed to the execute task by onOperateFinished and then reset to 0, so
     * each finished operation reports its own start time only once.
     */
    var startTime6: Long = 0
    lateinit var toolsType: ToolsType
    var upgradeDialog2: SecurityDialog? = null
    /**
     * The one list that loadEntities fills in place and that the lookups by path and by id in this
     * class search; subclasses get it through getEntityList.
     */
    private val entityList: Lazy<ArrayList<PdfPreviewEntity>> = lazy { ArrayList() }

    init {
        // Registering in the initializer runs before onCreate, which the activity result API needs
        // because it refuses registration once the activity is started.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbackHandler(this, 13))
    }

    companion object {
        /** Read by the Java tasks only to load this class first (their initValue is unused). */
        const val INIT_VALUE = 0

        /**
         * Finishing step of an operation. It logs the feature, reports the elapsed time, closes
         * any open password dialog, may show the security setup dialog, updates the matching list
         * entry, and opens the result panel. Only LOCK_PDF and UNLOCK_PDF put the file into the
         * panel's list; any other tool shows the panel with an empty list.
         */
        @JvmStatic
        fun onOperateFinished(path: String?, title: String?, entity: PdfPreviewEntity?, activity: BaseOperatePDFActivity, locked: Boolean) {
            val currentType = activity.toolsType
            val lockType = ToolsType.LOCK_PDF
            if (currentType === lockType) {
                ProFeatureLogger.logFeatureUsed(activity, FunctionType.FunctionTypeSeven)
            } else {
                ProFeatureLogger.logFeatureUsed(activity, FunctionType.FunctionTypeFive)
            }
            val taskTag = if (activity.toolsType === lockType) {
                i_2.k("", "")
            } else {
                i_2.k("", "")
            }
            // The task is created lazily here and in showOperateView, so either one may run first.
            if (activity.executeTask == null) {
                activity.executeTask = OperateExecuteTask()
            }
            val handlerWrapper = activity.executeTask
            handlerWrapper?.runTask(activity, taskTag, activity.startTime6)
            activity.startTime6 = 0L

            val optionDialog = activity.optionDialog
            if (optionDialog != null && optionDialog.isShowing()) {
                optionDialog.cancel()
            }

            // The setup dialog appears only for a locked result while SecurityPrefs reports no
            // configuration; it is kept in upgradeDialog2 and reused on later calls.
            if (locked && !SecurityPrefs.isConfigured()) {
                if (activity.upgradeDialog2 == null) {
                    activity.upgradeDialog2 = SecurityDialog(activity)
                }
                val safeDialog = activity.upgradeDialog2
                safeDialog?.show()
            }
            val localEntities = ArrayList<PdfPreviewEntity>()
            // With no entity given, the file is looked up by path in the loaded list; when nothing
            // matches, no date or preview update happens and the panel list stays empty.
            if (entity == null) {
                val tmp = activity.getEntityList().firstOrNull { it.getPath() == path }
                if (tmp != null) {
                    tmp.setDate(System.currentTimeMillis())
                    AppUtils.updatePreview(tmp, locked, title)
                    if (activity.toolsType === ToolsType.LOCK_PDF || activity.toolsType === ToolsType.UNLOCK_PDF) {
                        // MergeSelection.currentTool is set to the tool only when the result goes
                        // into the panel list.
                        MergeSelection.currentTool = activity.toolsType
                        localEntities.add(tmp)
                    }
                }
            } else {
                if (activity.toolsType === ToolsType.LOCK_PDF || activity.toolsType === ToolsType.UNLOCK_PDF) {
                    MergeSelection.currentTool = activity.toolsType
                    localEntities.add(entity)
                }
            }

            activity.refreshList()
            if (locked) {
                EventLogger.logEvent(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        false
                )
            } else {
                EventLogger.logEvent(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        false
                )
            }
            activity.showOperateView(localEntities, true)
        }
    }

    /**
     * Reads the tool and skipLoad from the intent, registers the broadcast receiver, fills the
     * list, and collects security events for the activity's lifecycle scope. The tool is stored as
     * an enum ordinal with EDIT_PDF as the default; an ordinal outside ToolsType.values() throws
     * here.
     */
    override fun initViews() {
        BannerAppUtils.restoreKeepScreenOn(this)
        val requestedType = if (intent != null) {
            val start = intent?.getIntExtra(i_2.k("", ""), ToolsType.EDIT_PDF.ordinal)
            if (start != null) ToolsType.values()[start] else ToolsType.EDIT_PDF
        } else {
            ToolsType.EDIT_PDF
        }

        this.toolsType = requestedType
        this.skipLoad = if (intent != null) {
            intent?.getBooleanExtra(i_2.k("", ""), false) ?: false
        } else {
            false
        }

        val receiver = ReaderActBroadCastReceiver(this)
        val intentFilter = IntentFilter(i_2.k("", ""))
        intentFilter.addAction(i_2.k("", ""))
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
        this.broadcastReceiver = receiver
        this.loadEntities()
        // Each security event that carries an entity is matched by id. The lock flag, date and
        // second string are copied onto the match; onDataUpdated runs for every such event, even
        // when no entry matched.
        SecurityEventManager.events.onEach { event ->
            val entity = event.entity
            if (entity != null) {
                val localEntity = this.getEntityList().firstOrNull { it.getId() == entity.getId() }
                if (localEntity != null) {
                    localEntity.setDate(entity.getDate())
                    localEntity.setOtherBoolOne(entity.isOtherBoolOne())
                    localEntity.setOtherStrTwo(entity.getOtherStrTwo())
                    // A file that is now unlocked gets its thumbnail made again off the main
                    // thread, after the cache directory is cleared.
                    if (!localEntity.isOtherBoolOne()) {
                        AppExecutors.getInstance().ioExecutor
                                .execute {
                                    try {
                                        PdfFileHelper.clearCacheDir()
                                        PdfFileHelper.generateThumbnail(this, localEntity.path, null)
                                        // The page count task is posted only when the thumbnail step did not throw.
                                        // The page count task's mode 1, copied: a pending result step runs on the read file.
                                        getMainHandler().post { executeTask?.let { if (it.pending) it.execute(this, localEntity) } }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                    }
                }
                this.onDataUpdated()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Hooks that subclasses override; here they do nothing.
     */
    open fun refreshList() {
    }

    open fun onDataUpdated() {
    }

    open fun onEntityReady(entity: PdfPreviewEntity) {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Restores the state saved in onSaveInstanceState. The panel is shown again with false as
        // its second argument, while onOperateFinished passes true.
        if (bundle != null) {
            this.hasResult = bundle.getBoolean(i_2.k("", ""), false)
            this.resultList = bundle.getSerializable(i_2.k("", "")) as? ArrayList<PdfPreviewEntity>
            if (this.hasResult) {
                this.resultList?.let {
                    showOperateView(it, false)
                }
            }
        }
    }

    /**
     * Dialogs and the execute task are torn down before super.onDestroy. After it, the receiver is
     * unregistered and every callback still queued on the main handler is dropped, so none of the
     * posted open results runs on a destroyed screen.
     */
    override fun onDestroy() {
        val confirmDialog2 = this.loadingDialog7
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            confirmDialog2.cancel()
        }
        val operateExecuteTask = this.executeTask
        operateExecuteTask?.destroy()
        if (this.upgradeDialog2 != null) {
            this.upgradeDialog2?.dismiss()
        }
        super.onDestroy()

        val readerActBroadCastReceiver = this.broadcastReceiver
        if (readerActBroadCastReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(readerActBroadCastReceiver)
        }
        getMainHandler().removeCallbacksAndMessages(null)
    }

    /**
     * Handles the open that ToolsResultCallback.onSuccess put off while the activity was paused.
     * pendingEntity is cleared before the open, so a later resume cannot open the file a second
     * time.
     */
    override fun onResume() {
        super.onResume()
        this.executeTask?.resume()
        if (this.hasPendingOpen) {
            this.hasPendingOpen = false
            val prePareEntity = this.pendingEntity
            this.pendingEntity = null
            if (prePareEntity != null) {
                FileOpenLauncher.openFile(
                        this,
                        prePareEntity.getPath(),
                        prePareEntity,
                        i_2.k("", ""),
                        ToolsRouteParm(i_2.k("", ""))
                )
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // These two values are read back in onCreate.
        bundle.putBoolean(i_2.k("", ""), this.hasResult)
        bundle.putSerializable(i_2.k("", ""), this.resultList)
    }

    /**
     * With a result panel up, Back does not go to the previous screen. It hides the task, starts
     * either the search or the home activity, and finishes this one.
     */
    override fun onBackPressed() {
        if (this.hasResult) {
            this.executeTask?.hide()
            if (isRouteSpecial()) {
                openSearch()
            } else {
                val activity = ReaderHomeActivity::class.java
                startActivity(Intent(this, activity))
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /** The result panel's action: the result file goes to the share sheet. */
    fun performResultAction(entity: PdfPreviewEntity) {
        shareFiles(0, listOf(entity), 0L)
    }

    /**
     * Puts the result panel into operateContainer; when the container is null, nothing happens,
     * and hasResult and resultList stay as they were. The panel mode is 1 for LOCK_PDF and 2 for
     * every other tool, each with its own tag and title string. The operate live data is observed
     * so that a renamed or moved result file updates the panel.
     */
    fun showOperateView(list: ArrayList<PdfPreviewEntity>, z: Boolean) {
        val frameLayout = this.operateContainer
        if (frameLayout != null) {
            var mode = 1
            this.hasResult = true
            this.resultList = list
            frameLayout.visibility = View.VISIBLE
            frameLayout.removeAllViews()
            if (this.executeTask == null) {
                this.executeTask = OperateExecuteTask()
            }
            val tag: String
            val string: String
            if (toolsType === ToolsType.LOCK_PDF) {
                tag = i_2.k("", "")
                string = getString(R.string.arg_res_0x7f13040e)
            } else {
                tag = i_2.k("", "")
                string = getString(R.string.arg_res_0x7f1308dc)
                mode = 2
            }
            val operateExecuteTask = this.executeTask!!
            val operateCallback = OperateResultListener(this)
            operateExecuteTask.show(mode, tag, frameLayout, string, list, z, operateCallback, null)

            ReaderPdfApplication.getInstance().operateLiveData.observe(this, LiveDataObserverWrapper { onOperateEntityChanged(it as PdfPreviewEntity?) })
        }
    }

    /**
     * Called when an operation starts: it records the start time used by onOperateFinished, shows
     * the full-screen ad with no-op callbacks, and observes the operate live data.
     */
    final override fun onStartLoad() {
        this.startTime6 = System.currentTimeMillis()
        FullAdHelper.showFullAd(this, {}, {})

        ReaderPdfApplication.getInstance().operateLiveData.observe(this, LiveDataObserverWrapper { onOperateEntityChanged(it as PdfPreviewEntity?) })
    }

    final override fun onProgress(current: Int, total: Int) {
    }

    final override fun onError(e: Throwable) {
    }

    /**
     * A cancel is logged only for UNLOCK_PDF; any other tool ignores it.
     */
    final override fun onCanceled() {
        if (toolsType === ToolsType.UNLOCK_PDF) {
            EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    getToolTag(),
                    false
            )
        }
    }

    /**
     * Keyed by enum ordinal, so reordering ToolsType changes which tag each tool gets; an ordinal
     * not listed yields an empty string.
     */
    fun getToolTag(): String =
            when (toolsType.ordinal) {
                6 -> i_2.k("", "")
                22 -> i_2.k("", "")
                0 -> i_2.k("", "")
                24 -> i_2.k("", "")
                2 -> i_2.k("", "")
                3 -> i_2.k("", "")
                1 -> i_2.k("", "")
                4 -> i_2.k("", "")
                25 -> i_2.k("", "")
                8 -> i_2.k("", "")
                7 -> i_2.k("", "")
                12 -> i_2.k("", "")
                5 -> i_2.k("", "")
                13 -> i_2.k("", "")
                14 -> i_2.k("", "")
                else -> ""
            }

    /**
     * The first action reloads the list and tells the subclass. The second one reloads only for
     * lock and unlock, whose lists are filtered by lock state; other tools just refresh.
     */
    final override fun onBroadcastReceived(intent: Intent?, action: String) {
        if (i_2.k("", "") == action) {
            loadEntities()
            onDataUpdated()
        } else if (i_2.k("", "") == action) {
            when (toolsType) {
                ToolsType.LOCK_PDF, ToolsType.UNLOCK_PDF ->
                    loadEntities()

                else ->
                    refreshList()
            }
        }
    }

    // Clicks are throttled to one per second, except for AI upload.
    fun onEntityClick(entity: PdfPreviewEntity?) {
        // ClickThrottle.lastClickTime is shared state, so the one-second window also counts clicks
        // made elsewhere. Example: a click at elapsed 5000 ms goes through, one at 5600 ms is
        // dropped, and one at 6000 ms goes through.
        if (entity == null) {
            return
        }
        if (toolsType == ToolsType.AI_UPLOAD) {
            dispatchOperate(entity)
        } else if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 1000L) {
            ClickThrottle.lastClickTime = SystemClock.elapsedRealtime()
            dispatchOperate(entity)
        }
    }

    /**
     * Logs the choice, then runs the tool's flow for the file. The sizes are compared with the
     * limit times 1048576: a limit of 10 allows sizes up to 10485760. Tools with no branch do
     * nothing.
     */
    fun dispatchOperate(prePareEntity: PdfPreviewEntity?) {
        if (prePareEntity == null) {
            return
        }
        val source = sourceType2
        // For source 13, 15, 16, 17 or 18, the event is logged only for an unlocked file that the
        // size check accepts; every other source logs the tool tag instead.
        if (13 <= source && source < 19 && source != 14) {
            if (!prePareEntity.isOtherBoolOne()) {
                val size = prePareEntity.getSize()
                if (!AiHelper2.sizeLimitEnabled || size <= AdConfigPrefs.sizeLimitMb(this) * 1048576) {
                    EventLogger.logSimpleEvent(
                            this,
                            i_2.k("", ""),
                            i_2.k("", "")
                    )
                }
            }
        } else {
            EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    getToolTag(),
                    false
            )
        }

        val type = this.toolsType
        when (type) {
            ToolsType.AI_UPLOAD -> {
                // AI chat refuses locked files and files over the limit, each with its own event
                // and a toast, before any opening is tried.
                if (prePareEntity.isOtherBoolOne()) {
                    EventLogger.logEvent(
                            this,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                    )
                    ToastHelper.showToastAtOffset(
                            this,
                            getString(R.string.arg_res_0x7f130203),
                            true,
                            null,
                            -1
                    )
                    return
                }
                val size = prePareEntity.getSize()
                if (AiHelper2.sizeLimitEnabled && size > AdConfigPrefs.sizeLimitMb(this) * 1048576) {
                    EventLogger.logEvent(
                            this,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                    )
                    ToastHelper.showToastAtOffset(
                            this,
                            getString(
                                    R.string.arg_res_0x7f1302ad,
                                    TextJoiner.join(AdConfigPrefs.sizeLimitMb(this), "")
                            ),
                            true,
                            null,
                            -1
                    )
                    return
                }
                // A file whose second-kind string matches is first opened on the CPU executor to
                // check that it can be read; any other file goes straight to the chat.
                if (prePareEntity.getOtherStrOne() == i_2.k("CERG", "")) {
                    AppExecutors.getInstance().cpuExecutor.execute { openCoreForAiChat(prePareEntity) }
                } else {
                    this.openAiChat(prePareEntity)
                }
            }

            ToolsType.TRANSLATE_PDF -> {
                val size = prePareEntity.getSize()
                // Translate uses its own size limit, and only when the size limit is enabled.
                if (AiHelper2.sizeLimitEnabled) {
                    val context = ReaderPdfApplication.getAppContext()
                    if (size > AdConfigPrefs.translateSizeLimitMb(context) * 1048576) {
                        EventLogger.logEvent(
                                this,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                i_2.k("", ""),
                                false
                        )
                        ToastHelper.showToastAtOffset(
                                this,
                                getString(
                                        R.string.arg_res_0x7f1302ad,
                                        TextJoiner.join(AdConfigPrefs.translateSizeLimitMb(this), "")
                                ),
                                true,
                                null,
                                -1
                        )
                        return
                    }
                }
                if (prePareEntity.getOtherStrOne() == i_2.k("CERG", "")) {
                    this.runAsync(prePareEntity, TranslateOpenCallback(prePareEntity, this))
                } else {
                    openAiChat(prePareEntity)
                }
            }

            ToolsType.LOCK_PDF ->
                this.runAsync(prePareEntity, passwordOptionCallback(prePareEntity))

            ToolsType.UNLOCK_PDF ->
                this.runAsync(prePareEntity, passwordOptionCallback(prePareEntity))

            ToolsType.WORD2PDF -> {
                // Marks the file as recent in the repository and the preview cache before the
                // converter starts, so the file shows as recent once the screen is left.
                prePareEntity.setRecent(1)
                prePareEntity.setRecentDate(System.currentTimeMillis())
                FileRepository.updatePreviewWithCallback(prePareEntity, null)
                PdfPreviewCache.getInstance(this).syncPreviewState(prePareEntity)
                Word2PDFConvertActivity.start(this, prePareEntity.getPath(), prePareEntity, routeFrom, routeParm)
            }

            ToolsType.PDF2WORD ->
                this.runAsync(prePareEntity, Pdf2WordOpenCallback(prePareEntity, this))

            ToolsType.PDF2IMG ->
                this.runAsync(prePareEntity, PreviewOpenAction(prePareEntity, this, false))

            ToolsType.PDF2LONG_IMG ->
                this.runAsync(prePareEntity, PreviewOpenAction(prePareEntity, this, true))

            ToolsType.COMPRESS ->
                this.runAsync(prePareEntity, ViewActionHandler3(6, prePareEntity, this))

            ToolsType.SPLIT_PDF ->
                this.runAsync(prePareEntity, SplitOpenCallback(prePareEntity, this))

            ToolsType.PRINT_PDF -> {
                val thenSomeDispatchAction = PreviewOpenWithCoreAction(prePareEntity, this)
                // IndexedSupplier(0) is the failure action that openCoreThen runs if the file
                // cannot be opened.
                val supplier = IndexedSupplier(0)
                this.scheduleLoading()
                AppExecutors.getInstance().ioExecutor.execute { openCoreThen(prePareEntity, thenSomeDispatchAction, supplier) }
            }

            // Each edit-type tool opens the file with its own option code; HOME_GUIDE_EDIT and
            // EDIT_TEXT share 5.
            ToolsType.SIGN -> this.openWithPasswordCheck(prePareEntity, 4)
            ToolsType.EDIT_PDF_DEFAULT -> this.openWithPasswordCheck(prePareEntity, 0)
            ToolsType.HOME_GUIDE_EDIT -> this.openWithPasswordCheck(prePareEntity, 5)
            ToolsType.EDIT_PDF -> this.openWithPasswordCheck(prePareEntity, 1)
            ToolsType.PDF_ADD_WATERMARK -> this.openWithPasswordCheck(prePareEntity, 8)
            ToolsType.PDF_ADD_TEXT -> this.openWithPasswordCheck(prePareEntity, 2)
            ToolsType.EDIT_TEXT -> this.openWithPasswordCheck(prePareEntity, 5)
            else -> {}
        }
    }

    /**
     * language.TaskLambda kind 10, copied (that file stays out of the build): once the entity is
     * prepared, an encrypted file offers the unlock dialog and a plain one the lock dialog.
     */
    private fun passwordOptionCallback(previewEntity: PdfPreviewEntity): (Int) -> Any? = {
        val it = previewEntity.isOtherBoolOne()

        val activity = this
        if (it) {
            if (activity.toolsType == ToolsType.UNLOCK_PDF) {
                EventLogger.logEvent(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    activity.getToolTag(),
                    false
                )
                activity.showOptionDialog(
                    previewEntity,
                    true,
                    // CallbackDispatcher(23) had no branch of its own in any Boolean callback
                    // (its toggle callback is empty): the result reaches the activity as the
                    // dialog's OperationCallback, the confirm listener does nothing.
                    PasswordDialog.PasswordConfirmListener { }
                )
            }
        } else if (activity.toolsType == ToolsType.LOCK_PDF) {
            activity.showOptionDialog(
                previewEntity,
                false,
                PasswordDialog.PasswordConfirmListener { }
            )
        }
        Unit
    }

    /**
     * Shows the loading dialog, then runs the preparation on the IO executor; callback is handed
     * the Int that EntityTaskRunnable produces.
     */
    fun runAsync(pdfPreviewEntity: PdfPreviewEntity?, callback: (Int) -> Any?) {
        scheduleLoading()
        AppExecutors.getInstance().ioExecutor.execute(EntityTaskRunnable(9, this, pdfPreviewEntity, callback))
    }

    /**
     * Refills the shared list in place for the current tool, so references to it that other code
     * holds stay valid. LOCK_PDF keeps only unlocked files and UNLOCK_PDF only locked ones.
     * WORD2PDF adds the fourth-type files plus the second-type files whose path ends with the
     * suffix from checkAndConcat. AI_UPLOAD adds the same two groups after the first-type
     * snapshot.
     */
    fun loadEntities() {
        val localEntities = getEntityList()
        localEntities.clear()
        if (skipLoad) return

        when (toolsType) {
            ToolsType.LOCK_PDF -> localEntities.addAll(FileRepository.getFirstTypeSnapshot().filter { !it.isOtherBoolOne() })
            ToolsType.UNLOCK_PDF -> localEntities.addAll(FileRepository.getFirstTypeSnapshot().filter { it.isOtherBoolOne() })
            ToolsType.WORD2PDF -> {
                localEntities.addAll(FileRepository.fourthTypeFlow.value)
                val convertible = FileRepository.secondTypeFlow.value.toMutableList()
                val filtered = convertible.filter {
                    val path = it.path
                    // A null path is dropped before the suffix test.
                    path != null && path.endsWith(ReaderCallbacks.checkAndConcat("", "", path, "", ""), false)
                }
                if (filtered.isNotEmpty()) {
                    localEntities.addAll(filtered)
                }
            }
            ToolsType.AI_UPLOAD -> {
                localEntities.addAll(FileRepository.getFirstTypeSnapshot())
                localEntities.addAll(FileRepository.fourthTypeFlow.value)
                val convertible = FileRepository.secondTypeFlow.value.toMutableList()
                val filtered = convertible.filter {
                    val path = it.path
                    path != null && path.endsWith(ReaderCallbacks.checkAndConcat("", "", path, "", ""), false)
                }
                if (filtered.isNotEmpty()) {
                    localEntities.addAll(filtered)
                }
            }
            ToolsType.FEEDBACK_UPLOAD -> {
                if (feedbackTag == i_2.k("", "")) {
                    localEntities.addAll(FileRepository.getFirstTypeSnapshot())
                } else {
                    localEntities.addAll(FileRepository.getPdfPreviewsSnapshot())
                }
            }
            ToolsType.TRANSLATE_PDF ->
                localEntities.addAll(FileRepository.getFirstTypeSnapshot())
            else ->
                localEntities.addAll(FileRepository.getFirstTypeSnapshot())
        }
    }

    /**
     * Created on first use and bound to the main looper, so anything posted here runs on the UI
     * thread.
     */
    fun getMainHandler(): Handler = mainHandler6.value

    fun getEntityList(): ArrayList<PdfPreviewEntity> = entityList.value

    /**
     * A null path ends the call here; otherwise the opening work runs on the IO executor.
     */
    final override fun onComplete(path: String?, z: Boolean, str: String?, pdfPreviewEntity: PdfPreviewEntity?) {
        if (path == null) {
            return
        }
        AppExecutors.getInstance().ioExecutor.execute(OpenPdfTask(path, str, pdfPreviewEntity, this, z))
    }

    /**
     * Opens a file for an edit-type tool after the checks pass; option is forwarded to
     * RecentPdfOpenCallback. A file whose second-kind string does not match returns without any
     * toast.
     */
    fun openWithPasswordCheck(entity: PdfPreviewEntity?, option: Int) {
        if (entity == null) {
            return
        }

        if (entity.getOtherStrOne() != i_2.k("CERG", "")) {
            return
        }

        val file = File(entity.getPath())
        // The file must exist, be non-empty and have a name besides its extension, and the
        // extension must match once lowercased. Anything else gets the toast.
        if (file.exists() && file.length() > 0L && file.nameWithoutExtension.length > 0) {
            val version = file.extension
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            val locale = Locale.ROOT
            val normalized = version.lowercase(locale)
            if (normalized == i_2.k("", "")) {
                val callback = RecentPdfOpenCallback(this, entity, option)
                val action = RecentMarkAction(0, this, entity)
                scheduleLoading()
                AppExecutors.getInstance().ioExecutor.execute { openCoreThen(entity, callback, action) }
                return
            }
        }
        ToastHelper.showToastAtOffset(this, getString(R.string.arg_res_0x7f130634), true, null, -1)
    }

    /**
     * Opens the document off the main thread before the AI chat takes it. Both success and failure
     * are posted to the activity's UI handler, so the opened document or the exception is handled
     * there instead of on this thread.
     */
    private fun openCoreForAiChat(pdfPreview: PdfPreviewEntity) {
        try {
            val doc = ReaderPDFCore(this, pdfPreview.getPath())
            getMainHandler().post {
                // The core is opened here only to check that the file can be read, and it is
                // destroyed before the chat starts; the chat is skipped if the activity is
                // finishing or destroyed by the time the post runs.
                doc.onDestroy()
                if (!ActivityExtensions.isFinishingOrDestroyed(this)) openAiChat(pdfPreview)
            }
        } catch (e: Exception) {
            getMainHandler().post {
                ToastHelper.showToastAtOffset(this, getString(R.string.arg_res_0x7f130634), true, null, -1)
            }
        }
    }

    /**
     * Opens the document off the main thread. Opening can throw: success and failure are both
     * posted to the main handler, so the callbacks never run on this thread. Opened, the entity
     * learns whether the file is locked and [callback] gets the core and its page count; failed,
     * [action] runs and a toast tells it.
     */
    private fun openCoreThen(previewInfo: PdfPreviewEntity, callback: (ReaderPDFCore, Int) -> Unit, action: () -> Any?) {
        try {
            val core = ReaderPDFCore(this, previewInfo.getPath())
            getMainHandler().post {
                // The loading dialog that the caller showed through scheduleLoading is closed
                // first, on success and on failure alike.
                dismissLoadingDialog()
                previewInfo.setOtherBoolOne(core.needsPassword())
                // A locked file skips page counting: callback gets (core, 0). An unlocked file
                // with 12 pages gets (core, 12).
                callback(core, if (previewInfo.isOtherBoolOne()) 0 else core.countPages())
            }
        } catch (e: Exception) {
            getMainHandler().post {
                dismissLoadingDialog()
                action()
                ToastHelper.showToast(this, getString(2131953179), true, null, -1)
            }
            e.printStackTrace()
        }
    }

    /**
     * Passes a one-item list, which may hold null when entity is null, and finishes this screen
     * after starting the chat.
     */
    fun openAiChat(entity: PdfPreviewEntity?) {
        val requestCode = if (sourceType2 == 18) 604 else 600
        AIChatActivity.start(this, quickTag, arrayListOf(entity), requestCode, routeFrom)
        finish()
    }

    /**
     * z picks the unlock dialog (true) or the lock dialog (false), and a different event is logged
     * for each. The dialog is kept in optionDialog so that onOperateFinished can cancel it.
     */
    fun showOptionDialog(entity: PdfPreviewEntity?, z: Boolean, listener: PasswordDialog.PasswordConfirmListener?) {
        val optionDialog = PasswordDialog(this, z, entity, listener, this)
        optionDialog.show()
        if (z) {
            EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    false
            )
        } else {
            EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    false
            )
        }
        this.optionDialog = optionDialog
    }

    /**
     * A file the operation works on was renamed or moved elsewhere: the shown result follows it
     * (copied from app.ui.ActionHandler kind 27, which stays out of the build).
     */
    fun onOperateEntityChanged(pdfPreview: PdfPreviewEntity?) {
        val activity = this
        val data = activity.resultList
        // Only the first result item is compared. It must have the same id, and then it takes the
        // new name and path, and the panel is told about the change.
        if (data != null && data.isNotEmpty() && pdfPreview != null) {
            val item = data[0]
            if (item.id == pdfPreview.id) {
                item.name = pdfPreview.name
                item.path = pdfPreview.path
                val executeTask = activity.executeTask
                executeTask?.updateEntity(pdfPreview)
            }
        }
    }
}

/**
 * The PDF-to-Word step once the file is ready (app.animation.ActionDispatcher's kind 11, copied
 * here): a locked file is decrypted first, any other opens in the convert preview.
 */
private class Pdf2WordOpenCallback(
    private val target: PdfPreviewEntity,
    private val extra: BaseOperatePDFActivity,
) : (Int) -> Any? {
    override fun invoke(arg: Int): Any? {
        val entity = this.target
        val activity = extra
        // A locked file goes through decryption; DecryptedOpenAltCallback takes the decrypted
        // result, and SplitTrackingListener follows the presenter's state.
        if (entity.isOtherBoolOne()) {
            val presenter = PasswordPresenter(activity,
                listOf(entity),
                DecryptedOpenAltCallback(entity, activity))


            presenter.stateListener = SplitTrackingListener(activity)

            presenter.startDecrypt()
        } else {
            FileOpenLauncher.openConvertPreview(activity,
                    entity.path,
                    "" ,
                activity.routeFrom,
                activity.routeParm)
        }

        return Unit
    }
}

/**
 * The translate step once the file is read (the line named an app.db2 callback the program does not
 * hold): a locked file is unlocked first, then the language sheet opens on it with its page count.
 */
private class TranslateOpenCallback(
    private val entity: PdfPreviewEntity,
    private val activity: BaseOperatePDFActivity,
) : (Int) -> Any? {
    /**
     * pages is passed unchanged to the language sheet.
     */
    override fun invoke(pages: Int): Any? {
        if (entity.isOtherBoolOne()) {
            val presenter = PasswordPresenter(activity, listOf(entity), object : PasswordPresenter.ResultHandler {
                override fun onResult(decryptedContainers: List<DecryptContainer>) {
                    // Only the first decrypted container is used; with none, no sheet opens.
                    decryptedContainers.firstOrNull()?.let {
                        TranslatePDFSetLanguageBottomSheetDialog(activity, entity, it.password, pages, activity.routeParm).show()
                    }
                }
            })
            presenter.stateListener = SplitTrackingListener(activity)
            presenter.startDecrypt()
        } else {
            // An unlocked file opens the sheet with no password.
            TranslatePDFSetLanguageBottomSheetDialog(activity, entity, null, pages, activity.routeParm).show()
        }
        return Unit
    }
}

/**
 * The split step once the file is read (kind 10 of the dialogs' callback dispatcher, which the
 * program does not hold): a locked file is unlocked first (SplitDecryptCallback opens the split
 * screen on its copy), any other opens the split screen at once and this screen closes.
 */
private class SplitOpenCallback(
    private val entity: PdfPreviewEntity,
    private val activity: BaseOperatePDFActivity,
) : (Int) -> Any? {
    override fun invoke(pages: Int): Any? {
        if (entity.isOtherBoolOne()) {
            val presenter = PasswordPresenter(activity, listOf(entity), SplitDecryptCallback(activity, entity, pages))
            presenter.stateListener = SplitTrackingListener(activity)
            presenter.startDecrypt()
        } else {
            // The split event is logged only when the normalized route name is not null; when it
            // is null, a fixed tag takes its place in the split screen's launch.
            val from = FontKeys.normalizeFontName(activity.routeFrom)
            from?.let { EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""), it, false) }
            ReaderSplitPdfActivity.start(pages, activity, from ?: i_2.k("", ""), activity.routeFrom, entity, activity.routeParm)
            activity.finish()
        }
        return Unit
    }
}
