/*
 * Gathers many unrelated callback roles in one class: progress and errors for a document loader, a
 * locked segment list with time lookup, a shared counter array, confirm and cancel handling, a
 * dependency-graph build, a settings factory, and task and ad callbacks. Each role reads target as
 * the type it expects, so a caller must pair the constructor and target with the methods it will
 * call; a mismatched target throws ClassCastException. kind picks the branch in prepare and
 * cancel, and the constructors set target's starting value. The list methods share this object's
 * monitor through @Synchronized, while the counter array uses compare-and-set instead.
 */
package app.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.analytics.EventLogger
import androidx.viewbinding.ViewBinding
import app.counter.CounterHolder
import app.callback2.SchedulerFactory
import app.callback2.ViewBinder
import app.di.ConfigModule
import app.di.DependencyContainer
import app.di.Factory
import javax.inject.Provider
import app.dialog.Cancelable
import app.dispatch5.MultiTaskHolder
import app.dispatch5.ScanViewBinding
import app.ads2.ConnectionProvider
import app.telnonix.PostRunnable
import app.factory.DelegateFactory
import scoped.provider.ComponentHolder
import scoped.provider.DoubleCheckProvider
import app.layout.LayoutElement
import app.layout.ParagraphLayout
import app.listener.ResultListener
import app.util.TextJoiner
import app.progress.DocumentLoader
import app.runnable.ActivityRunnable
import app.search.SearchResultPresenter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.firebase.sessions.settings.SettingsCache
import filters.AiFilter
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class MultiHandler : FileModuleCallback, Factory<Any>, OnCompleteListener<Any?>, OnSuccessListener<Any?>, ViewBinding,
    Cancelable, OnTokenCanceledListener, OnPaidEventListener {
    /**
     * Picks the prepare and cancel behaviour: 2 for the page manager screen, 11 for the image
     * adjust screen, and any other value treats target as a ConfirmDialog. Set once by each
     * constructor.
     */
    val kind: Int
    /**
     * Untyped holder whose real type depends on the role in use; as a var it may be replaced after
     * construction.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The Byte argument only tells this overload apart from the single Int one. Kind 13 leaves
     * target null; every other kind starts with an empty ArrayList for the segment and entry
     * methods.
     */
    constructor(kind: Int, unused: Byte) {
        this.kind = kind

        when (kind) {
            13 -> {
                return
            }

            else -> {
                target = ArrayList<Any?>()
            }
        }
    }

    /**
     * Counter role: kind 3 with a state flow holding size zeros, one slot per table index that
     * incrementTables may bump.
     */
    constructor(size: Int) {
        this.kind = 3
        this.target = MutableStateFlow(IntArray(size))
    }

    private fun resetState() {
    }

    /**
     * The loader keeps the path as given, null included, while the storage observer gets an empty
     * string in place of null.
     */
    override fun onPathCreated(path: String?) {
        kotlin.collections.i_2.k("eS0dLTZvHHkydARyJC1YLXkt", "M1LuUWUT")
        val documentLoader = target as DocumentLoader
        documentLoader.lastPath = path
        StorageFileObserver.changePath(path ?: "")
    }

    /**
     * Sends the failure to the loader's handler as one message with -2 in arg1 and the exception
     * as obj; with no handler the error is dropped.
     */
    override fun onError(i: Int, exc: Exception) {
        kotlin.collections.i_2.k("ZC1lLVtvQ3lychVvQC0bLXwt", "p2IH83Pf")
        val documentLoader = target as DocumentLoader
        val handler = documentLoader.handler
        if (handler != null) {
            val obtainMessage = handler.obtainMessage(4099)
            obtainMessage.arg1 = -2
            obtainMessage.obj = exc
            handler.sendMessage(obtainMessage)
        }
    }

    /**
     * Appends under this object's lock, so it cannot interleave with findSegment or the clear
     * methods. A layout whose offset is at or above the fixed limit is dropped without any error.
     */
    @Synchronized
    fun addLayout(layout: ParagraphLayout) {
        val start = layout.offset
        if (start < 1152921504606846976L) {
            (target as ArrayList<ParagraphLayout>).add(layout)
        }
    }

    /**
     * Confirm path. For kind 11 the order matters: the current image's running work is cancelled
     * and logged first, then its file is renamed or deleted, and only after that are the save
     * state, hint and filter previews refreshed, so they see the final state.
     */
    override fun prepare() {
        when (kind) {
            2 -> {
                val activity = target as PDFPageManagerActivity
                // The page manager's work is queued on the IO executor rather than run on the
                // calling thread.
                AppExecutors.getInstance().ioExecutor.execute(
                    ActivityRunnable(
                        activity,
                        14
                    )
                )
            }

            11 -> {
                // Stops any work running on the current image through its cancellation signal, if
                // it has one.
                val image_mAdjustActivity = target as ImageAdjustActivity
                val imageItem = image_mAdjustActivity.imageViewModel.getCurrentImage()
                if (imageItem != null) {
                    val cancellationSignal = imageItem.cancellationSignal
                    cancellationSignal?.cancel()
                }
                EventLogger.logEvent(
                    image_mAdjustActivity,
                    kotlin.collections.i_2.k("O3ICcA==", "uNvj70xQ"),
                    kotlin.collections.i_2.k("VXIAcDdhLmZebBNlQF9Vbz9mAXIdXz9r", "3l6ohGB7"),
                    image_mAdjustActivity.fileSuffix,
                    false
                )
                val imageViewModel = image_mAdjustActivity.imageViewModel
                val turnPageModeIndex = image_mAdjustActivity.turnPageModeIndex
                val imageItem2 = imageViewModel.getCurrentImage()
                if (imageItem2 != null) {
                    val filterType = imageItem2.filterState.filter
                    // Only an AI filter is cancelled: the item is flagged as AI-cancelled and as
                    // cancelled with a CancellationException cause, and the manager is told by
                    // file name.
                    if (filterType is AiFilter) {
                        imageItem2.aiFilterCancelled = true
                        // Cancel the AI filter
                        AiFilterManager.cancelManualFilter(imageItem2.fileName)
                        val cancellationException = CancellationException(
                            kotlin.collections.i_2.k("O2EDYz1seGEdIDVpGHQgcnVsOWFWaSNn", "ypu8ODQa")
                        )
                        imageItem2.cancelled = true
                        imageItem2.cancelCause = cancellationException
                    }
                    // In convert-by-item-click mode the image gets a fresh name and path under the
                    // app data folder instead of being deleted. Example: if createFileName()
                    // returns "scan" and the current name is also "scan", the name becomes
                    // "itemClick_scan" and the path joins the data path, the separator, that name
                    // and ".jpg".
                    if (turnPageModeIndex == TurnPageMode.ConvertItemClick.ordinal) {
                        val dataPath: String = PdfFileHelper.appDataPath
                        var dataPath2: String? = imageItem2.createFileName()
                        if (dataPath2 == imageItem2.fileName) {
                            dataPath2 = "itemClick_" + dataPath2
                        }
                        imageItem2.fileName = dataPath2
                        imageItem2.filePath = TextJoiner.join(dataPath, File.separator, dataPath2, ".jpg")
                        imageItem2.renamed = true
                    } else {
                        // Otherwise the image file is removed from disk; a missing file is
                        // skipped.
                        val file = File(imageItem2.filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
                image_mAdjustActivity.updateSaveEnabled()
                image_mAdjustActivity.updateHintVisibility()
                // A negative index means nothing is shown; otherwise the filter adapter's cache is
                // cleared and a PostRunnable for that index is posted to the handler, so it runs
                // after this call returns.
                val rotateCurrent: Int = image_mAdjustActivity.imageViewModel.rotateCurrent()
                if (rotateCurrent >= 0) {
                    val adapter = image_mAdjustActivity.filtersAdapter
                    if (adapter != null) {
                        adapter.clearCache()
                    }
                    image_mAdjustActivity.mainHandler4.post(
                        PostRunnable(
                            image_mAdjustActivity,
                            rotateCurrent,
                            3
                        )
                    )
                }
            }

            else -> {
                (target as ConfirmDialog).dismiss()
            }
        }
    }

    /**
     * Needs a Context target; a null target throws IllegalStateException before anything is built.
     * The steps run in this order because later ones read builder fields through !!, so
     * executorProvider, contextHolder and presenterProvider must be filled first.
     */
    fun buildServiceGraph(): DependencyContainer {
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        } else {
            val builder = DependencyContainer()
            builder.executorProvider = DoubleCheckProvider.of(ConfigModule.ConfigHolder.INSTANCE)
            // This one ComponentHolder is the shared context source for every provider built
            // below.
            val register = ComponentHolder(context).also { builder.contextHolder = it }
            val delegateFactory = DelegateFactory(register, 13)
            builder.presenterProvider = DoubleCheckProvider.of(
                SearchResultPresenter(
                    8,
                    register,
                    delegateFactory
                )
            )

            val connectionProvider = ConnectionProvider(builder.contextHolder!!).also { builder.connectionProvider = it }
            val doubleCheckProvider = DoubleCheckProvider.of(ResultListener(register, 0))
            // The same provider object is handed to the connection-based consumers below, so they
            // all share one instance.
            val viewFactoryCallback = DoubleCheckProvider.of(
                ViewFactoryCallback(
                    connectionProvider,
                    1,
                    doubleCheckProvider,
                    false
                )
            ).also { builder.callbackProvider = it }

            val counterHolder = CounterHolder(1)
            val multiTaskHolder = MultiTaskHolder(0, register, viewFactoryCallback, counterHolder)
            val scanViewBinding = ScanViewBinding(
                builder.executorProvider!!,
                builder.presenterProvider!!,
                multiTaskHolder,
                viewFactoryCallback,
                viewFactoryCallback
            )
            val schedulerFactory = SchedulerFactory(
                register,
                builder.presenterProvider!!,
                viewFactoryCallback,
                multiTaskHolder,
                builder.executorProvider!!,
                viewFactoryCallback,
                viewFactoryCallback
            )

            val viewBinder = ViewBinder(
                builder.executorProvider!!,
                viewFactoryCallback,
                multiTaskHolder,
                viewFactoryCallback
            )
            // The final graph provider is assembled from the scan binding, scheduler factory and
            // view binder built above.
            builder.graphProvider = DoubleCheckProvider.of(
                com.google.android.play.core.assetpacks.A_2(
                    7,
                    scanViewBinding,
                    schedulerFactory,
                    viewBinder
                )
            )

            return builder
        }
    }

    /**
     * Cancel path: kind 2 does nothing, kind 11 only logs an event, and other kinds close the
     * ConfirmDialog, as prepare does.
     */
    override fun cancel() {
        when (kind) {
            2 -> {}

            11 -> {
                val image_4mAdjustActivity = target as ImageAdjustActivity
                EventLogger.logEvent(
                    image_4mAdjustActivity,
                    kotlin.collections.i_2.k("O3ICcA==", "0i9cCZm1"),
                    kotlin.collections.i_2.k("O3ICcAdhMWYdbCdlBl8mbztmP3JfXyNvdA==", "F2XldST1"),
                    image_4mAdjustActivity.fileSuffix,
                    false
                )
            }

            else -> {
                (target as ConfirmDialog).dismiss()
            }
        }
    }

    /**
     * As a ViewBinding, this object's root is its target, which must be a TextView.
     */
    fun getView(): View {
        return target as TextView
    }

    override fun getRoot(): View {
        return getView()
    }

    override fun onCanceled() {
    }

    /**
     * Both clear methods empty the list in place under the same lock; a null target, as kind 13
     * starts with, does nothing.
     */
    @Synchronized
    fun clearSegments() {
        val mSegments = target as ArrayList<*>?
        mSegments?.clear()
    }

    @Synchronized
    fun clearEntries() {
        val mEntries = target as ArrayList<*>?
        mEntries?.clear()
    }

    /**
     * Factory role: each call builds a new SettingsCache over the DataStore that the provider in
     * target returns.
     */
    override fun get(): Any {
        val dataStore = (target as Provider<*>).get() as DataStore<Preferences>
        return SettingsCache(dataStore)
    }

    /**
     * Binary search over segments kept in time order, each covering startTime up to but not
     * including endTime. An empty list, a negative time, or a time at or past the last segment's
     * end returns null at once.
     */
    @Synchronized
    fun findSegment(time: Long): LayoutElement? {
        val segments = target as ArrayList<LayoutElement>
        val segmentCount = segments.size
        if (segmentCount == 0) return null

        val maxTime = segments[segmentCount - 1].endTime
        if (time < 0 || time >= maxTime) return null

        // Example with [0,10), [10,20), [20,30) and time 25: mid 1 ends at 20 so left becomes 2,
        // then mid 2 contains 25 and is returned.
        var left = 0
        var right = segmentCount
        // Stops when the time falls between two segments
        while (left <= right) {
            val mid = (left + right) / 2
            val segment = segments[mid]
            val startTime = segment.startTime
            val endTime = segment.endTime
            when {
                time in startTime until endTime -> return segment
                startTime > time -> right = mid - 1
                endTime <= time -> left = mid + 1
            }
        }
        return null
    }

    /**
     * Adds one to each slot whose index is in tableIds and keeps the rest, retrying until no other
     * thread swapped the flow's value in between. Example: [0,2,5] with {1, 7} becomes [0,3,5];
     * ids outside the array are ignored. A new array is built on each try, so readers never see a
     * half-updated one.
     */
    fun incrementTables(tableIds: Set<Int?>) {
        if (tableIds.isEmpty()) return
        val changedTables = target as MutableStateFlow<IntArray>
        do {
            val current = changedTables.value
            val size = current.size
            val updated = IntArray(size)
            for (i in 0..<size)
                updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
        } while (!changedTables.compareAndSet(current, updated))
    }

    /**
     * Forwards the paid value with fields of the ad in target and the fixed label AdmobOpenAd; the
     * load id is read only when the response info is non-null, else an empty id is sent.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val openAd = target as com.obrobex.admob.q_2
        val adHolder = openAd.b
        val adMobLoadId = if (adHolder.b.getResponseInfo() == null) "" else adHolder.b.getResponseInfo().a()
        com.obrobex.admob.a_2.d(
            openAd.a,
            adValue,
            adHolder.i,
            adMobLoadId,
            "AdmobOpenAd",
            adHolder.f
        )
    }

    /**
     * Resumes exactly once, always with success. When task.isSuccessful is false or reading the result
     * throws, the value is an empty string.
     */
    override fun onComplete(task: Task<Any?>) {
        val cont = target as Continuation<String>
        if (task.isSuccessful) {
            try {
                // A non-String result throws ClassCastException here, which the catch turns into
                // the empty result.
                val token = task.result as String
                cont.resumeWith(Result.success(token.toString()))
            } catch (e: Exception) {
                cont.resumeWith(Result.success(""))
            }
        } else {
            cont.resumeWith(Result.success(""))
        }
    }

    override fun onSuccess(result: Any?) {
        val packState = result as com.google.android.play.core.assetpacks.e_2?
        (target as com.google.android.play.core.assetpacks.z_2).f()
    }

    /**
     * Progress path: lastPath is updated even after cancellation, but a message is sent only while
     * the loader is not cancelled. Every pending callback and message on the handler is removed
     * first, including any error not yet handled, so only the newest status, with i in arg1, stays
     * queued.
     */
    override fun onStatus(i: Int, s: String) {
        val documentLoader = target as DocumentLoader
        documentLoader.lastPath = s
        if (!documentLoader.cancelled) {
            val handler = documentLoader.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
                handler.sendMessage(handler.obtainMessage(4100, i, 0))
            }
        }
        kotlin.collections.i_2.k("J2FGZQVEKiAHaQtpI2hZICdoWnUOZCZiJHIYKEw6", "nXlwKleK")
    }
}
