/*
 * Implements several unrelated callback and binding interfaces on one class, where the constructor
 * used sets kind and decides what first and second hold. The pairs are a lock file name and its
 * channel, a once-flag and a continuation, a URI source and registrar, a recycle-bin activity and
 * its data, an inflated layout and its text view, or pending tasks and a completion source. Each
 * instance method casts first and second to the types its own case expects, so calling it on a
 * handler built for another case fails with a cast exception. lock keeps its channel in second
 * between calls, and onResult and onError share the flag in first.
 */
package app.lock

import views.ViewLookup
import ads.ConsentCallback
import app.analytics.EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as LayoutBinding
import functions.Callback
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import consent.ConsentFormError
import consent.ConsentListener
import app.dialog.Cancelable
import f5.g0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.i_2
import kotlinx.coroutines.E_2
import kotlinx.coroutines.j_2
import logging.Logger
import pdf.pdfreader.viewer.editor.free.billing.BillingHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.ui.widget.TextEditorChangeColorScrollLayout
import progress.ProgressCallback
import result.ResultCallback
import tasks.PendingTasks

/**
 * Shared handler: what [first] and [second] hold depends on the constructor
 * that created it, which [kind] records.
 */
class ActionHandler(
    val kind: Int,
    var first: Any?,
    var second: Any?,
) : OnCompleteListener<Any?>, LayoutBinding, ResultCallback, ProgressCallback, Cancelable, ConsentListener {

    constructor() : this(10, null, null)

    /**
     * Kind 6 stores uriSource in first and registrar in second, the reverse of the parameter
     * order, matching how handleRegistrationError and sendUriSources read them.
     */
    constructor(registrar: zzli, uriSource: zzog) : this(6, uriSource, registrar)

    /** Lock file handler; the lock file is the given name with ".lck" appended. */
    constructor(filename: String) : this(0, filename + ".lck", null)

    /**
     * Kind 7 starts the shared flag at false; onResult and onError flip it, and second is the
     * continuation they deliver to.
     */
    constructor(continuation: j_2<Boolean>) : this(7, AtomicReference(false), continuation)

    /**
     * Kind 5 keeps callback in first and scope in second; name is not stored.
     */
    constructor(name: String, callback: Callback, scope: E_2) : this(5, callback, scope)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): ActionHandler {
            // The layout is inflated without attaching it to group, and the text view is then
            // looked up by id inside it.
            val view = inflater.inflate(2131558752, group, false)
            val textView = ViewLookup.find(2131365165, view) as TextView?
            if (textView == null) {
                // A missing text view becomes a NullPointerException whose message ends with that
                // id's resource name.
                val resourceName = view.resources.getResourceName(2131365165)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            // For kind 2, getRoot returns the ConstraintLayout in first, and second holds the text
            // view.
            return ActionHandler(2, view as ConstraintLayout, textView)
        }
    }

    // Only the first of onResult/onError delivers to the continuation.
    override fun onResult(success: Boolean) {
        // getAndSet(true) reads and sets in one atomic step, so two threads cannot both see false.
        if (!(first as AtomicReference<Boolean>).getAndSet(true)) {
            val continuation = second as j_2<Boolean>
            // When the continuation's a() check fails, the flag is still set and nothing is
            // resumed.
            if (continuation.a()) {
                continuation.resumeWith(Result.success(success))
            }
        }
    }

    override fun onFinished() {
        // pendingDelete is cleared before the activity gets the deleted list from second, then an
        // analytics event is logged.
        val activity = first as RecycleBinListActivity
        activity.pendingDelete = null
        activity.onDeleteFinished(second as ArrayList<*>)
        EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""))
    }

    override fun cancel() {
        // The cancelled flag on DeleteFileHelper is set before the activity is notified.
        DeleteFileHelper.cancelled.set(true)
        (first as RecycleBinListActivity).onDeleteCanceled()
    }

    /**
     * Kinds 2 and 3 pick their own layout type, and every other kind is cast to LinearLayout,
     * which throws if first holds something else.
     */
    override fun getRoot(): View = when (kind) {
        2 -> first as ConstraintLayout
        3 -> first as TextEditorChangeColorScrollLayout
        else -> first as LinearLayout
    }

    override fun onError(message: String) {
        if (!(first as AtomicReference<Boolean>).getAndSet(true)) {
            // The error goes to BillingHelper with the fixed code 1001 rather than being resumed
            // here.
            BillingHelper.resumeWithError(second as j_2<Boolean>, message, 1001)
        }
    }

    /** Takes an exclusive lock on the lock file, keeping the channel open. */
    @Throws(IOException::class)
    fun lock() {
        val lockFilename = first as String
        // Returns early when a channel is already stored, so repeated calls on the same handler
        // keep the lock already taken.
        if (second as FileChannel? != null) {
            return
        }
        try {
            val file = File(lockFilename)
            // Missing parent directories are created, and opening the stream creates or truncates
            // the lock file.
            file.parentFile?.mkdirs()
            val channel = FileOutputStream(file).channel
            // The channel is stored before lock() so the catch block can close it if locking
            // fails.
            second = channel
            // lock() blocks until the exclusive lock is free, and the lock lasts until this
            // channel is closed.
            channel?.lock()
            return
        } catch (e: Throwable) {
            (second as FileChannel?)?.close()
            // Clearing second lets a later call start over, and the original cause stays inside
            // the IllegalStateException.
            second = null
            throw IllegalStateException("Unable to lock file: '$lockFilename'.", e)
        }
    }

    internal fun handleRegistrationError(throwable: Throwable) {
        val registrar = second as zzli
        registrar.s()
        registrar.j = false
        val service = registrar.b as zzib
        // With the service.d check passing and a message present, an IllegalStateException, a
        // message containing "garbage collected" or a ServiceUnavailableException gives 1, also
        // setting o when the message contains "Background". A SecurityException whose message does
        // not end in READ_DEVICE_CONFIG gives 3. Anything else, a failed check or a null message
        // keeps 2. The decrement below maps these to 0, 1 and 2.
        var type = 2
        if (service.d.C(null, zzfx.U0)) {
            val message = throwable.message
            registrar.o = false
            if (message != null) {
                if (throwable !is IllegalStateException && !message.contains("garbage collected")
                    && throwable.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        type = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.o = true
                    }
                    type = 1
                }
            }
        }
        type--
        val uriSource = first as zzog
        val log = service.f
        if (type != 0) {
            // Outcome 2 drops the URI: it logs, sends the stored URI sources, resets k to 1 and
            // calls Q().
            if (type != 1) {
                zzib.k(log)
                val appId = zzgt.A(service.p().y())
                log.g.c(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", throwable)
                sendUriSources()
                registrar.k = 1
                registrar.Q()
                return
            }
            // Outcome 1 queues the URI source again, and once k exceeds the zzfx.x0 value, k
            // resets to 1 and nothing is scheduled.
            registrar.P().add(uriSource)
            if (registrar.k > (zzfx.x0.a(null) as Int)) {
                registrar.k = 1
                zzib.k(log)
                val appId = zzgt.A(service.p().y())
                val thrown = zzgt.A(throwable.toString())
                log.j.c(appId, "registerTriggerAsync failed. May try later. App ID, throwable", thrown)
                return
            }
            zzib.k(log)
            val appId = zzgt.A(service.p().y())
            val delay = zzgt.A(registrar.k.toString())
            val thrown = zzgt.A(throwable.toString())
            log.j.d(appId, "registerTriggerAsync failed. App ID, delay in seconds, throwable", delay, thrown)
            // Otherwise l, created with g0_2 when null, gets k * 1000 ms. For example, k = 1
            // schedules 1000 ms and becomes 2, then 2000 ms and 4, then 4000 ms and 8, until the
            // threshold is passed.
            val delaySeconds = registrar.k
            if (registrar.l == null) {
                registrar.l = g0_2(registrar, service)
            }
            registrar.l.b(delaySeconds * 1000L)
            // Double the retry delay for the next attempt.
            val current = registrar.k
            registrar.k = current + current
            return
        }
        // Outcome 0 queues the URI source and resets k to 1 without scheduling anything here.
        zzib.k(log)
        val appId = zzgt.A(service.p().y())
        val thrown = zzgt.A(throwable.toString())
        log.j.c(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", thrown)
        registrar.k = 1
        registrar.P().add(uriSource)
    }

    /**
     * Adds this handler's URI source to the map from store.y() under key c with value b, then
     * copies every entry into two parallel arrays in which keys[i] pairs with timestamps[i].
     */
    fun sendUriSources() {
        val service = (second as zzli).b as zzib
        val store = service.e
        zzib.i(store)
        val sources = store.y()
        val uriSource = first as zzog
        sources.put(uriSource.c, uriSource.b)
        val store2 = service.e
        zzib.i(store2)
        val keys = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            // Each stored value must be a Long, or this cast throws.
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", timestamps)
        store2.o.b(bundle)
    }

    override fun onComplete(task: Task<Any?>) {
        val pending = first as PendingTasks
        val source = second as TaskCompletionSource<*>
        // The completion source is removed under pending.lock once its task completes, whether it
        // succeeded or failed; the task's result is not read.
        synchronized(pending.lock) {
            pending.sources.remove(source)
        }
    }

    override fun onConsentFormLoadFailure(error: ConsentFormError?) {
        // A null error still produces a log line, only without the detail.
        val message = if (error != null) "ConsentManager onConsentFormLoadFailure:" + error.message
        else "ConsentManager onConsentFormLoadFailure"
        // After logging, the callback in second is still signalled as done even though the form
        // failed to load.
        Logger.getInstance().log(message)
        (second as ConsentCallback).onConsentDone()
    }
}
