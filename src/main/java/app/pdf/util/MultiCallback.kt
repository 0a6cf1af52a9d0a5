/*
 * Packs many unrelated callbacks and helpers into one class. Each constructor sets kind and fills
 * owner and target2 with the objects one role needs, and each method casts those two fields to the
 * types its role expects, so a method called on an instance built for another role throws
 * ClassCastException. The two billing error methods share an AtomicReference flag with a
 * CancellableContinuation so that the continuation is resumed at most once. The WorkManager
 * queries read the database from target2. The emoji methods take an EmojiEditTextHelper from owner
 * and the EditText from target2, and readStyledAttributes feeds setEmojiCompatEnabled.
 */
package app.pdf.util

import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.I_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.ads2.AnalyticsLogger
import app.analytics.EventLogger
import app.billing.PurchaseErrorListener
import trial.Callback
import app.consent.DismissiblePrompt
import app.dialog.Action
import app.dialog.Cancelable
import app.callback.ActionCallback
import app.ui.ViewBinding
import app.ui.dialog.LoadingDialog
import cache.ClassKeyMap
import cachekey.MultiClassKey
import checks.Checks
import com.google.android.gms.common.api.internal.zaad
import com.google.android.gms.measurement.internal.zzob
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.ApplicationInfo
import com.google.firebase.sessions.settings.RemoteSettingsFetcher
import emoji.EmojiEditTextHelper
import emoji.EmojiInputConnection
import emoji.EmojiKeyListener
import emoji.EmojiTextWatcher
import factory.Factory
import factory.InstanceFactory
import app.ads4.FullAdHelper
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.i_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingHelper
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import javax.inject.Provider
import reporting.ReportContinuation
import reports.ReportFileStore
import reports.ReportFiles
import stats.StatGroup
import styleable.Styleable
import tasks.ChainedTask
import workdb.DaoAdapter

// One class serving several unrelated callbacks; kind selects the behaviour.
class MultiCallback : OnSuccessListener<Any?>, OnCompleteListener<Any?>, Factory, ViewBinding, Action,
    PurchaseErrorListener, Cancelable, SuccessContinuation<Any?, Any?> {

    /**
     * Fixed when the instance is built: prepare branches on 8 versus any other value, and the
     * kind(Int) and database constructors use it to choose what to store.
     */
    val kind: Int
    /**
     * The only mutable field; each role casts it to its own type, such as a view, an activity, a
     * database, a flag or a task.
     */
    var target2: Any? = null
    val owner: Any?

    constructor(kind: Int, owner: Any?, target2: Any?) {
        this.kind = kind
        this.owner = owner
        this.target2 = target2
    }

    constructor(target2: Any?, kind: Int, owner: Any?, flag: Boolean) {
        this.kind = kind
        this.target2 = target2
        this.owner = owner
    }

    /**
     * Builds kind 7 and leaves target2 null; requireNonNull throws NullPointerException for a null
     * service before owner is assigned.
     */
    constructor(service: zzob) {
        this.kind = 7
        Objects.requireNonNull(service)
        this.owner = service
    }

    /**
     * Kind 15 gets the state that resetCounts reads: an AtomicBoolean guard starting at false and
     * an empty group map. Any other kind gets an empty AtomicReference and ClassKeyMap, which
     * putClassList locks and fills.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                this.owner = AtomicBoolean(false)
                this.target2 = LinkedHashMap<Int, StatGroup>()
            }
            else -> {
                this.target2 = AtomicReference<Any?>()
                this.owner = ClassKeyMap<Any?, Any?>()
            }
        }
    }

    /**
     * Both branches keep the database in target2 for the query methods; the two branches differ
     * only in the second argument passed to DaoAdapter, which is 1 for kind 6 and 0 otherwise.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.target2 = database
                this.owner = DaoAdapter(database, 1)
            }
            else -> {
                this.target2 = database
                this.owner = DaoAdapter(database, 0)
            }
        }
    }

    /**
     * Kind 14: the helper in owner and the EditText in target2 are shared by readStyledAttributes,
     * onCreateInputConnection and setEmojiCompatEnabled.
     */
    constructor(editText: EditText) {
        this.kind = 14
        this.target2 = editText
        this.owner = EmojiEditTextHelper(editText)
    }

    /**
     * Kind 9: the flag starts FALSE, and whichever error method runs first sets it, so the
     * continuation is resumed at most once.
     */
    constructor(continuation: CancellableContinuation<Any?>) {
        this.kind = 9
        this.owner = continuation
        this.target2 = AtomicReference(java.lang.Boolean.FALSE)
    }

    /**
     * Kind 8 expects target2 to be a ReaderConvertPreviewActivity and owner to be an
     * ActionCallback; the callback is invoked before startConvert runs. Every other kind expects a
     * ReaderMergePdfActivity and a Callback, and it touches fileListChanged before invoking the
     * callback.
     */
    override fun prepare() {
        when (kind) {
            8 -> {
                val readerConvertPreviewActivity =
                    target2 as ReaderConvertPreviewActivity
                if (!readerConvertPreviewActivity.skipFullAd) {
                    FullAdHelper.canShowFullAd(readerConvertPreviewActivity)
                }
                AnalyticsLogger.track(
                    readerConvertPreviewActivity,
                    readerConvertPreviewActivity.eventSource()
                )
                (owner as ActionCallback).invoke()
                readerConvertPreviewActivity.startConvert()
                return
            }
            else -> {
                val s = i_2.k("", "")
                val s1 = i_2.k("", "")
                EventLogger.logEvent(
                    (target2 as ReaderMergePdfActivity),
                    s,
                    s1
                )
                val model = ReaderPdfApplication.getAppViewModel()
                model.fileListChanged.j(java.lang.Boolean.TRUE)
                (owner as Callback).invoke()
                return
            }
        }
    }

    // The kinds that callers start (10, 11) stand in RecycleBinDeleteAction.
    override fun cancel() {
    }

    /**
     * The binding root is target2 cast to ConstraintLayout, so this works only on an instance
     * built with such a layout.
     */
    override fun getView(): View {
        return (target2 as ConstraintLayout)
    }

    /**
     * getAndSet returns the earlier value, so only the first call of this method or
     * onSubscriptionError resumes the continuation, here with code 1008; any later call does
     * nothing.
     */
    override fun onPurchaseError(message: String) {
        @Suppress("UNCHECKED_CAST")
        if (!(target2 as AtomicReference<Boolean>).getAndSet(java.lang.Boolean.TRUE)) {
            @Suppress("UNCHECKED_CAST")
            BillingHelper.resumeWithError(
                (owner as CancellableContinuation<Any?>),
                message,
                1008
            )
        }
    }

    /**
     * Builds a new RemoteSettingsFetcher on every call, using the ApplicationInfo that target2's
     * provider supplies and the CoroutineContext that owner's factory holds; nothing is cached.
     */
    override fun get(): Any? {
        val applicationInfo = (target2 as Provider).get() as ApplicationInfo
        val context = (owner as InstanceFactory).instance as CoroutineContext
        return RemoteSettingsFetcher(applicationInfo, context)
    }

    /**
     * obj must be a non-null Boolean or the cast throws. When it is false, the method deletes the
     * files that the filter matches and every file in the three report directories, calls
     * trySetResult(null) on aVar.q and returns an already completed task. When it is true, it
     * completes collectionTask and chains a ReportContinuation that holds this instance onto
     * target2's task, run on aVar.e.a.
     */
    override fun then(obj: Any?): Task<Any?> {
        val booleanValue = obj as Boolean
        val aVar = owner as com.google.firebase.crashlytics.internal.common.a_2
        val task: Task<Any?>
        if (!booleanValue) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val filter = com.google.firebase.crashlytics.internal.common.a_2.s
            for (file in ReportFileStore.toList(aVar.g.c.listFiles(filter))) {
                file.delete()
            }
            val fileStore = aVar.m.b.b
            ReportFiles.deleteAll(ReportFileStore.toList(fileStore.reportsDir.listFiles()))
            ReportFiles.deleteAll(ReportFileStore.toList(fileStore.priorityReportsDir.listFiles()))
            ReportFiles.deleteAll(ReportFileStore.toList(fileStore.nativeReportsDir.listFiles()))
            aVar.q.trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val k: Boolean = booleanValue
            val k1 = aVar.b_4
            if (!k) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            k1.collectionTask.trySetResult(null)
            val executor = aVar.e.a
            val continuation = ReportContinuation(this, 19)
            task = (target2 as ChainedTask).onSuccessTask(executor, continuation)
        }
        return task
    }

    /**
     * Returns one work_spec_id per dependency row whose prerequisite is the given id, in cursor
     * order, with the list presized from the row count; the finally block closes the cursor and
     * calls f on the query even when reading throws.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String> {
        val query = androidx.room.p_2.e(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            query.d(1)
        } else {
            query.Y(1, id)
        }
        val database: RoomDatabase = target2 as WorkDatabase_Impl
        database.b()
        val c = androidx.room.util.b.c(database, query)
        try {
            val arrayList: ArrayList<String> = ArrayList<String>(c.getCount())
            while (c.moveToNext()) {
                arrayList.add(c.getString(0))
            }
            return arrayList
        } finally {
            c.close()
            query.f()
        }
    }

    /**
     * NumberKeyListener and EmojiKeyListener instances come back unchanged and null stays null.
     * Any other listener is wrapped once, so passing a wrapped result back in returns it as it is
     * instead of wrapping it twice.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        var listener = keyListener
        if (listener !is NumberKeyListener) {
            if (listener !is EmojiKeyListener) {
                if (listener == null) {
                    listener = null
                } else if (listener !is NumberKeyListener) {
                    listener = EmojiKeyListener(listener)
                }
            }
        }
        return listener
    }

    /**
     * DISTINCT yields each tag of the work spec once, even when the tag is stored on several rows;
     * cleanup matches getDependentWorkIds.
     */
    fun getTagsForWorkSpecId(id: String?): ArrayList<String> {
        val query = androidx.room.p_2.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            query.d(1)
        } else {
            query.Y(1, id)
        }
        val database: RoomDatabase = target2 as WorkDatabase_Impl
        database.b()
        val c = androidx.room.util.b.c(database, query)
        try {
            val arrayList: ArrayList<String> = ArrayList<String>(c.getCount())
            while (c.moveToNext()) {
                arrayList.add(c.getString(0))
            }
            return arrayList
        } finally {
            c.close()
            query.f()
        }
    }

    /**
     * COUNT(*)=0 gives 1 when no prerequisite of the work is in a workspec row whose state is not
     * 2. For example, prerequisites with states 2 and 0 give a count of 1, which yields 0 and so
     * false. When the cursor has no first row, the result is false.
     */
    fun isWorkUnblocked(str: String?): Boolean {
        val query = androidx.room.p_2.e(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (str == null) {
            query.d(1)
        } else {
            query.Y(1, str)
        }
        val database: RoomDatabase = target2 as WorkDatabase_Impl
        database.b()
        val c = androidx.room.util.b.c(database, query)
        try {
            return if (c.moveToFirst()) {
                c.getInt(0) != 0
            } else {
                false
            }
        } finally {
            c.close()
            query.f()
        }
    }

    /**
     * The array is recycled in finally before the value is applied. When index 14 is absent, the
     * flag stays true, so emoji support is turned on by default.
     */
    fun readStyledAttributes(attributeSet: AttributeSet?, i: Int) {
        val typedArray =
            (target2 as EditText).getContext().obtainStyledAttributes(
                attributeSet,
                Styleable.textViewAttrs,
                i,
                0
            )
        var useSystemEmojiIfAvailable = true
        try {
            useSystemEmojiIfAvailable = if (typedArray.hasValue(14)) typedArray.getBoolean(14, true) else true
        } finally {
            typedArray.recycle()
        }
        setEmojiCompatEnabled(useSystemEmojiIfAvailable)
    }

    /**
     * Shares the flag with onPurchaseError, so only the first of the two resumes the continuation;
     * this path passes code 1009.
     */
    fun onSubscriptionError(message: String) {
        @Suppress("UNCHECKED_CAST")
        if (!(target2 as AtomicReference<Boolean>).getAndSet(java.lang.Boolean.TRUE)) {
            @Suppress("UNCHECKED_CAST")
            BillingHelper.resumeWithError(
                (owner as CancellableContinuation<Any?>),
                message,
                1009
            )
        }
    }

    /**
     * A null connection stays null and an existing EmojiInputConnection is returned as it is. Any
     * other connection is wrapped together with the helper's EditText and the given editorInfo.
     */
    fun onCreateInputConnection(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?
    ): EmojiInputConnection? {
        val aVar = owner as EmojiEditTextHelper
        var connection = inputConnection
        if (connection == null) {
            connection = null
        } else {
            val internal = aVar.internal
            if (connection !is EmojiInputConnection) {
                connection = EmojiInputConnection(internal.editText, connection, editorInfo)
            }
        }
        return connection as EmojiInputConnection?
    }

    /**
     * Runs whatever the task's outcome and removes the TaskCompletionSource held in target2 from
     * owner's collection b.
     */
    override fun onComplete(task: Task<Any?>) {
        (owner as zaad).b.remove((target2 as TaskCompletionSource<*>))
    }

    /**
     * lastFetchTime is stamped before the optional callback runs, and isFetching is cleared only
     * afterwards, so the callback still sees a fetch in progress.
     */
    override fun onSuccess(obj: Any?) {
        ConfigFetcher.lastFetchTime = System.currentTimeMillis()
        val callback = target2 as ReaderPdfApplication.FetchCallback?
        if (callback != null) {
            callback.onResult(true)
        }
        (owner as ConfigFetcher).isFetching = false
    }

    /**
     * The key combines all three classes, and any of them may be null; the write is made while
     * holding the map's monitor, so that concurrent puts on this instance are serialized.
     */
    fun putClassList(first: Class<*>?, second: Class<*>?, third: Class<*>?, list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        synchronized(owner as ClassKeyMap<Any?, Any?>) {
            owner.put(MultiClassKey(first, second, third), list)
            return
        }
    }

    /**
     * Does nothing once the AtomicBoolean is true. Otherwise it zeroes every group's count and
     * every entry's count but keeps the keys. For example, a group with count 5 and entries 2 and
     * 3 ends with 0, 0 and 0.
     */
    fun resetCounts() {
        if ((owner as AtomicBoolean).get()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val groups = target2 as LinkedHashMap<Int, StatGroup>
        for (key in groups.keys) {
            val group = groups[key]
            if (group != null) {
                group.count = 0
                val entries = group.entries
                if (entries != null) {
                    val length = entries.size
                    for (i in 0 until length) {
                        entries[i].count = 0
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the watcher already has the requested state. Otherwise it removes any
     * initCallback from emojiCompat.b while holding the write lock of emojiCompat.a, stores the
     * new state and, only when enabling, refreshes the EditText's text with the current load
     * state.
     */
    fun setEmojiCompatEnabled(z: Boolean) {
        val watcher = (owner as EmojiEditTextHelper).internal.textWatcher
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                val emojiCompat = androidx.emoji2.text.c_2.a()
                val callback = watcher.initCallback
                Checks.checkNotNull(callback, "initCallback cannot be null")
                val lock = emojiCompat.a
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = z
            if (z) {
                val loadState = androidx.emoji2.text.c_2.a().b()
                EmojiTextWatcher.updateText(watcher.editText, loadState)
            }
        }
    }
}
