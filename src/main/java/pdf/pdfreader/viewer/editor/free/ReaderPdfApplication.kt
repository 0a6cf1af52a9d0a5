package pdf.pdfreader.viewer.editor.free

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.lifecycle.MutableLiveData
import app.font.keys.ToolEvent
import kotlinx.coroutines.flow.MutableStateFlow
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import settings.PDFPrintInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The program's Application: it keeps the running activities, the process-wide state that the
 * screens hand to each other, and starts the app-open ad manager's lifecycle tracking.
 */
class ReaderPdfApplication : Application(), Application.ActivityLifecycleCallbacks {

    /** A launch that came from another app (a shared or opened document, a shortcut, the widget). */
    var isJalraTec = false
        private set
    var pendingIntent: Intent? = null
        private set
    var deepLinkResult: Boolean? = null
        private set
    var gpuUnavailable = false
        private set
    var toolRunning = false
        private set
    var printInfo: PDFPrintInfo? = null
        private set
    var pendingEntity: PdfPreviewEntity? = null
        private set

    /** What a screen left for the next one (a result, images, a file, data, a callback); null once taken. */
    var pendingResult: Any? = null
        private set
    var tempData: Any? = null
        private set
    var sharedData: Any? = null
        private set
    var pendingFile: Any? = null
        private set
    var pendingData: Any? = null
        private set
    var pendingCallback: Any? = null
        private set
    var pendingImages: Any? = null
        private set
    var pendingUri: Any? = null
        private set
    var pendingFeedback: Any? = null
        private set

    /** The PDFs attached to the open feedback screen (its list; its file pick counts and adds to it). */
    var tempPdfList = ArrayList<PdfPreviewEntity>()
        private set

    /** Whether AI answers appear letter by letter. */
    var typingEnabled = true

    @JvmField val homeRefresh = MutableLiveData<Boolean>()
    @JvmField val importGuideEvent = MutableLiveData<Boolean>()
    @JvmField val refreshState = MutableLiveData<Boolean>()
    @JvmField val listState = MutableLiveData<Boolean>()
    @JvmField val fileState = MutableLiveData<Boolean>()
    @JvmField val operationDoneEvent = MutableLiveData<Boolean>()
    @JvmField val feedbackDataChanged = MutableLiveData<Boolean>()
    @JvmField val operateLiveData = MutableLiveData<Any?>()
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val dataRefreshLiveData = MutableLiveData<Boolean>()
    @JvmField val splashAdClosed = MutableLiveData<Boolean>()
    @JvmField val openProVersion = MutableLiveData<Boolean>()
    @JvmField val fileListChanged = MutableLiveData<Boolean>()
    @JvmField val adsReleased = MutableLiveData<Boolean>()
    @JvmField val selectedFilesEvent = MutableLiveData<List<PdfPreviewEntity>>()
    @JvmField val openedEntity = MutableLiveData<PdfPreviewEntity?>()
    @JvmField val splitResultData = MutableLiveData<Any?>()
    @JvmField val pendingFeedbackData = MutableLiveData<Any?>()
    @JvmField val pendingShareFiles = MutableLiveData<Any?>()

    /** The document whose state a screen changed (renamed, favourite...); the search screen follows it. */
    val entityState: MutableLiveData<PdfPreviewEntity?>
        get() = openedEntity

    /** The result of a finished tool (its type and output path) for the home screen; null once shown. */
    @JvmField val toolEvent = MutableLiveData<ToolEvent?>()

    /** The current network type, updated by the system's network callback. */
    @JvmField val networkState = MutableStateFlow(NetworkType.NETWORK_UNKNOWN)

    val networkFlow: MutableStateFlow<NetworkType>
        get() = networkState

    val networkTypeFlow: MutableStateFlow<NetworkType>
        get() = networkState

    /** The tool screens that follow a change of the reader's settings (each adds its SettingsChangeListener while it lives). */
    @JvmField val settingsObservable = SettingsObservable()

    /** The OCR flow that just finished (its screens close on it); null once handled. */
    @JvmField val ocrWorkFlow = MutableStateFlow<OCRWorkFlow?>(null)

    val ocrFlow: MutableStateFlow<OCRWorkFlow?>
        get() = ocrWorkFlow

    val ocrFinishFlow: MutableStateFlow<OCRWorkFlow?>
        get() = ocrWorkFlow

    val workFlow: MutableStateFlow<OCRWorkFlow?>
        get() = ocrWorkFlow

    val convertFlow: MutableStateFlow<OCRWorkFlow?>
        get() = ocrWorkFlow

    fun setOcrWorkFlow(flow: OCRWorkFlow?) {
        ocrWorkFlow.value = flow
    }

    fun updateWorkFlow(flow: OCRWorkFlow?) = setOcrWorkFlow(flow)

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(this)
        watchNetwork()
    }

    private fun watchNetwork() {
        networkState.value = NetworkUtils.getNetworkType(this)
        val manager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkState.value = NetworkUtils.getNetworkType(this@ReaderPdfApplication)
            }

            override fun onLost(network: Network) {
                networkState.value = NetworkType.NETWORK_NULL
            }
        })
    }

    fun setToolEvent(event: ToolEvent?) {
        if (Looper.myLooper() == Looper.getMainLooper()) toolEvent.value = event else toolEvent.postValue(event)
    }

    fun postToolEvent(event: ToolEvent?) = setToolEvent(event)

    fun postEvent(event: ToolEvent?) = setToolEvent(event)

    fun post(event: ToolEvent?) = setToolEvent(event)

    /** A tool screen closes its flow and leaves its result for the home screen. */
    fun finishActivity(event: ToolEvent?) = setToolEvent(event)

    fun setJalraTec(value: Boolean) {
        isJalraTec = value
    }

    fun setPendingIntent(intent: Intent?) {
        pendingIntent = intent
    }

    fun setDeepLinkResult(result: Boolean?) {
        deepLinkResult = result
    }

    fun setGpuUnavailable(value: Boolean) {
        gpuUnavailable = value
    }

    fun setToolRunning(value: Boolean) {
        toolRunning = value
    }

    fun setPrintInfo(info: PDFPrintInfo?) {
        printInfo = info
    }

    fun setPendingEntity(entity: PdfPreviewEntity?) {
        pendingEntity = entity
    }

    fun setPendingResult(value: Any?) {
        pendingResult = value
    }

    fun setTempData(value: Any?) {
        tempData = value
    }

    fun setSharedData(value: Any?) {
        sharedData = value
    }

    fun setPendingFile(value: Any?) {
        pendingFile = value
    }

    fun setPendingData(value: Any?) {
        pendingData = value
    }

    fun setPendingCallback(value: Any?) {
        pendingCallback = value
    }

    fun setPendingImages(value: Any?) {
        pendingImages = value
    }

    fun setPendingUri(value: Any?) {
        pendingUri = value
    }

    fun setTemp(list: ArrayList<PdfPreviewEntity>) {
        tempPdfList = list
    }

    fun clearPending(value: Any?) {
        pendingFeedback = value
    }

    fun isTypingEnabled(): Boolean = typingEnabled

    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    fun setLoadingData(loading: Boolean) {
        dataRefreshLiveData.value = loading
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity goes to the top of the stack.
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    /** Told whether the configuration was fetched. */
    class SettingsObservable {
        private val observers = CopyOnWriteArrayList<Runnable>()

        fun addObserver(observer: Runnable) {
            observers.addIfAbsent(observer)
        }

        fun removeObserver(observer: Runnable) {
            observers.remove(observer)
        }
    }

    interface FetchCallback {
        fun onResult(success: Boolean)
    }

    companion object {
        private var app: ReaderPdfApplication? = null

        /** The running activities, the most recently resumed last. */
        @JvmField
        val activities: MutableList<Activity> = CopyOnWriteArrayList()

        /** The pid of the process that went through a normal start; -1 in a process restored by the system. */
        @JvmField
        var mainPid = -1

        @JvmField
        var isRunning = true

        @JvmField
        var isExiting = false

        @JvmField
        var needsRestart = false

        @JvmField
        var policyRejected = false

        @JvmField
        var debugFlag = false

        @JvmField
        var printFallbackUsed = false

        /** A document that a screen hands to the search screen to open. */
        @JvmField
        var pendingPreview: PdfPreviewEntity? = null

        /** The image that the image chooser hands to the screen that opened it. */
        @JvmField
        val sharedImage = MutableLiveData<Any?>()

        /**
         * Set when a screen of the program opens another one itself (a document, the home screen,
         * a recall or widget launch): the next return to the foreground shows no app-open ad.
         */
        @JvmField
        var innerJump = false

        private const val HOME_ACTIVITY = "pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity"
        private const val CHOOSE_FLOW_PACKAGE = "pdf.pdfreader.viewer.editor.free.ui.act.single_choose."

        /** Where the converter library's download was last asked for from. */
        @JvmField
        var downloadSource: NativeSoLoaderHelper.DownloadSource = NativeSoLoaderHelper.DownloadSource.FromApp

        /** What a later download request hands on: the source it was first asked for from. */
        @JvmStatic
        val soLoaderCallback: NativeSoLoaderHelper.DownloadSource
            get() = downloadSource

        @JvmStatic
        fun getSharedImage(): MutableLiveData<Any?> = sharedImage

        /** The process-wide state holder: the Application itself. */
        @JvmStatic
        fun getAppState(): ReaderPdfApplication = getInstance()

        /** Where tool results are posted: the Application itself (see [post]). */
        @JvmStatic
        fun getEventBus(): ReaderPdfApplication = getInstance()

        @JvmStatic
        val activityStack: MutableList<Activity>
            get() = activities

        /** The running home screen, or null. */
        @JvmStatic
        fun getHomeActivity(): Activity? = activities.lastOrNull { it.javaClass.name == HOME_ACTIVITY && !it.isFinishing }

        @JvmStatic
        fun getMainActivity(): Activity? = getHomeActivity()

        @JvmStatic
        fun hasLaunchedHome(): Boolean = getHomeActivity() != null

        /** Whether a screen other than [context] is open (the launcher hand-over has finished itself). */
        @JvmStatic
        fun hasBusinessPage(context: Context): Boolean =
            activities.any { it !== context && !it.isFinishing }

        /** Drops the intent that was kept for the home screen to open. */
        @JvmStatic
        fun clearPendingOpen() {
            app?.pendingIntent = null
        }

        @JvmStatic
        fun clearOpenState() = clearPendingOpen()

        /** Marks an in-app navigation (see [innerJump]). */
        @JvmStatic
        fun resetLaunchState() {
            innerJump = true
        }

        @JvmStatic
        fun markFileOpened() = resetLaunchState()

        @JvmStatic
        fun markLaunched() = resetLaunchState()

        @JvmStatic
        fun notifyRecentChanged() = resetLaunchState()

        @JvmStatic
        fun notifyDataChanged() = resetLaunchState()

        @JvmStatic
        fun notifyFilesChanged() = resetLaunchState()

        @JvmStatic
        fun onInternalActivityStart() = resetLaunchState()

        @JvmStatic
        fun onLanguageRecall() = resetLaunchState()

        @JvmStatic
        fun refreshLocale() = resetLaunchState()

        @JvmStatic
        fun clearRecall() = resetLaunchState()

        @JvmStatic
        fun requestRefresh() = resetLaunchState()

        /** True once after an in-app navigation: the app-open ad is skipped for that return. */
        @JvmStatic
        fun isAdFree(): Boolean {
            val skip = innerJump
            innerJump = false
            return skip
        }

        @JvmStatic
        fun getInstance(): ReaderPdfApplication = app!!

        @JvmStatic
        fun instance(): ReaderPdfApplication = getInstance()

        @JvmStatic
        fun get(): ReaderPdfApplication = getInstance()

        @JvmStatic
        fun getApp(): ReaderPdfApplication = getInstance()

        @get:JvmName("instanceValue")
        val instance: ReaderPdfApplication
            get() = getInstance()

        @JvmStatic
        fun getAppContext(): Context = getInstance()

        @JvmStatic
        fun appContext(): Context = getInstance()

        @JvmStatic
        fun getContext(): Context = getInstance()

        /** The process-wide state holder that the screens post to: the Application itself. */
        @JvmStatic
        fun getAppViewModel(): ReaderPdfApplication = getInstance()

        @JvmStatic
        fun appViewModel(): ReaderPdfApplication = getInstance()

        @JvmStatic
        fun getCurrentActivity(): Activity? = activities.lastOrNull()

        @JvmStatic
        fun currentActivity(): Activity? = getCurrentActivity()

        @JvmStatic
        fun getTopActivity(): Activity? = getCurrentActivity()

        @JvmStatic
        fun getLastActivity(): Activity? = getCurrentActivity()

        @JvmStatic
        fun getActivity(activityClass: Class<*>): Activity? = activities.lastOrNull { activityClass.isInstance(it) }

        /** Finishes every running activity that is not of [keep]. */
        @JvmStatic
        fun finishAllExcept(keep: Class<*>) {
            for (activity in activities) {
                if (!keep.isInstance(activity)) activity.finish()
            }
        }

        /** Closes the image-choose flow (the screens of ui.act.single_choose) once its result moved on. */
        @JvmStatic
        fun finishChooseFlow() {
            for (activity in activities) {
                if (activity.javaClass.name.startsWith(CHOOSE_FLOW_PACKAGE)) activity.finish()
            }
        }

        /** Finishes every running activity but the top one. */
        @JvmStatic
        fun clearStack() {
            val top = getCurrentActivity()
            for (activity in activities) {
                if (activity !== top) activity.finish()
            }
        }

        /** Ends the program: every screen is finished. */
        @JvmStatic
        fun exitApp(context: Context) {
            isExiting = true
            isRunning = false
            for (activity in activities) activity.finish()
            if (context is Activity) context.finish()
        }

        /** Starts the program again from its launcher screen in a new task. */
        @JvmStatic
        fun restartApp(context: Context) {
            needsRestart = false
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            for (activity in activities) activity.finish()
        }

        /** The string decoder is not loaded: the program can't run, so it ends. */
        @JvmStatic
        fun onDecoderUnavailable(context: Context) {
            needsRestart = true
            exitApp(context)
        }

        @JvmStatic
        fun handleLaunchIssue(context: Context) = onDecoderUnavailable(context)

        @JvmStatic
        fun verifyIntegrity(context: Context) = onDecoderUnavailable(context)

        @JvmStatic
        fun runIntegrityCheck(context: Context) = onDecoderUnavailable(context)

        @JvmStatic
        fun initApp(context: Context) = onDecoderUnavailable(context)

        @JvmStatic
        fun initForActivity(context: Context) = onDecoderUnavailable(context)

        /** What a screen started without the splash (from the widget) needs that the splash sets up: the store connection. */
        @JvmStatic
        fun initGlobals() = pdf.pdfreader.viewer.editor.free.billing.BillingRepository.start()
    }
}
