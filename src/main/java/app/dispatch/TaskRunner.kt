/*
 * Runs one of many small deferred jobs, chosen by taskId, against a target of type Any, so one
 * Runnable class can be posted to handlers and executors. run() casts the target to the type its
 * id expects, so a mismatched pair fails with ClassCastException only when it runs. Most branches
 * are one-shot UI or lifecycle updates. Others decrement shared counters, restart an activity, or
 * refresh a Firebase installation record through syncInstallation. Some branches post further
 * runnables with their own task numbers, so work can move between threads.
 */
package app.dispatch

import app.callback.ReaderUtils
import app.callback2.SchedulerConfig2
import app.callbacks2.ChatFragment
import app.callbacks2.EditorSession
import app.callbacks2.TaskScheduler
import app.compat.ActivityRestarter
import app.compat.TokenAssignTask
import app.compat.UnregisterCallbacksTask
import app.crash.AppLogger
import app.data.DeferredActionTask
import app.data.TranslateDbHolder
import app.telnonix.PasswordChecker
import app.dispatch4.DispatchRunnable
import app.fonts.FontLoader
import app.futures.CountdownFuture
import app.locks.ContentBuilder
import app.pdfreader.bridge.helpers.AttributionCallback
import app.tasks.PendingTaskCounter
import app.ui.ActionDispatcher2
import app.ui.BillingDialog
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.E_2
import androidx.lifecycle.Lifecycle
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustInstance
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation
import com.inmobi.media.E1_2
import com.inmobi.media.K0_2
import com.inmobi.media.S0_2
import com.inmobi.media.ec_2
import java.io.IOException
import lib.zj.pdfeditor.ReaderView
import lib.zj.pdfeditor.text.editor.TextEditor
import lib.zj.pdfeditor.text.editor.TextEditorController
import elrolia.ColorPickerFragment
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.findActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

/**
 * The real type of target depends on taskId. Ids 0 to 28 each have their own branch, and any other
 * value treats target as ec_2.
 */
class TaskRunner(
    val target: Any,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val listener = target as ApplyListener
                val view = listener.pageView
                // The refresh is skipped when the page view is null or detached, so
                // refreshRequested is set only when refreshContent actually runs.
                if (view == null || !view.isAttachedToWindow) return
                listener.refreshRequested = true
                view.refreshContent()
            }
            1 -> BillingDialog.handlePostedTask(target as BillingDialog)
            2 -> {
                val view = target as AnnotateTabExpandView
                val activity = view.context.findActivity()
                // The callback fires only if the view's context resolves to an activity that is
                // still active. A view with no activity, or whose activity is finishing, is
                // ignored.
                if (activity != null && activity.isActiveAndAlive) {
                    view.onReady.invoke()
                }
            }
            3 -> {
                val listener = target as TextEditor.DismissCallback
                listener.outer.activeSelection = null
                listener.outer.hostView.invalidate()
            }
            4 -> {
                val scheduler = target as TaskScheduler
                // Posts DelayedRunnable with task 3 to the scheduler's main handler, so the
                // follow-up runs on that handler's thread after this run returns.
                scheduler.mainHandler.post(DelayedRunnable(scheduler, 3))
            }
            5 -> TextEditorController.hideEditor((target as EditorSession).editor)
            6 -> {
                val fragment = target as ChatFragment
                fragment.canvasHolder.selectedItem = null
                fragment.canvasHolder.drawingView.invalidate()
            }
            7 -> {
                val config = target as SchedulerConfig2
                // Hands DispatchRunnable with task 2 to the config's executor, so the next step
                // runs wherever that executor schedules it.
                config.taskExecutor.execute(DispatchRunnable(config, 2))
            }
            8 -> {
                val future = target as CountdownFuture
                // The decrement and the check happen under the future's lock, and a cancelled
                // future is left untouched. Example: pendingCount 1 becomes 0 and completes the
                // future, while a further run takes it to -1 and fails it with
                // IllegalStateException.
                synchronized(future.lock) {
                    if (!future.cancelled) {
                        val left = --future.pendingCount
                        if (left <= 0L) {
                            if (left < 0L) {
                                future.fail(IllegalStateException())
                            } else {
                                future.complete()
                            }
                        }
                    }
                }
            }
            9 -> (target as ActionDispatcher2).invoke(0)
            10 -> FillFormTabView.runDeferred(target as FillFormTabView)
            11 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    // API 28 and up use a plain recreate(). Older versions try the reflective path
                    // below when the members it needs were found.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else {
                        val needsProxy = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                        val relaunchMethod = ActivityRestarter.relaunchMethod
                        // On API 26/27 hasProxy needs relaunchMethod, and on any version it also
                        // needs at least one of the two stop methods. Example: on API 25 with
                        // stopMethod present, hasProxy stays true. On API 27 with relaunchMethod
                        // null it is false, and the code falls through to recreate().
                        var hasProxy = !needsProxy || relaunchMethod != null
                        if (hasProxy && (ActivityRestarter.stopMethod == null && ActivityRestarter.legacyStopMethod == null)) {
                            hasProxy = false
                        }
                        // On API 26/27 relaunch through the activity thread; any failure falls back to recreate()
                        if (hasProxy) {
                            try {
                                val token = ActivityRestarter.tokenField.get(activity)
                                // A null token or a null activity thread skips the block and ends
                                // at the plain recreate() below.
                                val activityThread = if (token != null) ActivityRestarter.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callback = ActivityRestarter.RecreateWatcher(activity)
                                    // The watcher is registered before the restart and gets the
                                    // token through the main handler. It is unregistered by a task
                                    // posted in finally, so removal is queued even if the relaunch
                                    // throws.
                                    application.registerActivityLifecycleCallbacks(callback)
                                    val handler = ActivityRestarter.mainHandler
                                    handler.post(TokenAssignTask(callback, token))
                                    try {
                                        if (needsProxy) {
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(UnregisterCallbacksTask(application, callback))
                                    }
                                    // Returning here keeps the fallback recreate() below from
                                    // running a second time.
                                    return
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            12 -> {
                val counter = target as PendingTaskCounter
                // Unlike task 8, this decrement takes no lock. Reaching zero calls onAllDone.
                // Going below zero throws with the new count as the message, e.g. 0 becomes -1 and
                // the message is "-1".
                val left = counter.pendingCount - 1
                counter.pendingCount = left
                if (left <= 0) {
                    if (left < 0) {
                        throw IllegalStateException(counter.pendingCount.toString())
                    }
                    counter.callback.onAllDone()
                }
            }
            13 -> {
                // The insert runs on the current thread, and the id it returns is then passed to
                // DeferredActionTask on the callback executor.
                val id = TranslateDbHolder.translateDb.uploadDao().insertUploadInfo(target as S3FileUploadInfo)
                AppExecutors.getInstance().callbackExecutor.execute(DeferredActionTask(id))
            }
            14 -> syncInstallation()
            15 -> (target as FontLoader).owner.engine.prefetchDefaultFontManager()
            16 -> {
                val activity = target as PDFPageManagerActivity
                // The redo runs on the current thread, and only applying its result is posted to
                // the UI handler. A null result posts nothing.
                val action = activity.pdfCore?.redoPageManageAction()
                if (action != null) {
                    activity.uiHandler.post { activity.applyPageManageAction(action) }
                }
            }
            17 -> {
                val activity = target as ComponentActivity
                // Only the two exceptions whose messages match these exact strings are swallowed.
                // Any other IllegalStateException or NullPointerException, including a matching
                // type with a different message, is rethrown.
                try {
                    activity.onBackPressed()
                } catch (ex: IllegalStateException) {
                    if (ex.message != "Can not perform this action after onSaveInstanceState") {
                        throw ex
                    }
                } catch (ex: NullPointerException) {
                    if (ex.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw ex
                    }
                }
            }
            18 -> {
                val view = target as View
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                // Flag value 0 requests the keyboard with no extra show options.
                imm.showSoftInput(view, 0)
            }
            19 -> {
                val fragment = target as Fragment
                // d is handed to T_3.f.b and then set to null, so a later run of this task passes
                // null.
                fragment.T_3.f.b(fragment.d)
                fragment.d = null
            }
            20 -> {
                val owner = target as E_2
                // ON_PAUSE is dispatched only when b is 0, which also sets c. ON_STOP follows when
                // a is 0 and c is set, whether c was set now or by an earlier run, and it sets d.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            21 -> (target as ColorPickerFragment).refreshPreview()
            22 -> ActivityHandler.P(target as ActivityHandler)
            23 -> AdjustInstance.c(target as Context)
            24 -> {
                val checker = target as PasswordChecker
                // Each cached core is destroyed in turn. A failure is printed and reported but
                // does not stop the loop, and the cache is cleared only after every entry was
                // tried.
                for ((_, core) in checker.coreCache) {
                    try {
                        ReaderUtils.logDebug(kotlin.collections.i_2.k("EGVTcixwGEEPZCZvIHkgSRxlWXAHclUgNGUqdEpvDSA3b0Jl", "RCWKPY8t"))
                        core.onDestroy()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        AttributionCallback.reportError(
                            "HGUOciFwLEEaZBBvBHkQSR1lOnBXcn8gFmU5dDpvGCA7bx9leGUgYxFwJ2kbbg==",
                            "rJHa6jtz",
                            AppLogger.getInstance()
                        )
                    }
                }
                checker.coreCache.clear()
            }
            25 -> {
                val helper = target as ReaderEncryptionAndDecryptionHelper
                // Progress is reported against a fixed maximum of 100.
                helper.callback.onProgress(helper.progress, 100)
            }
            26 -> (target as ReaderView).refreshLayout(false)
            27 -> E1_2.a(target as E1_2)
            28 -> K0_2.b(target as S0_2)
            else -> ec_2.b(target as ec_2)
        }
    }

    /**
     * Reads the persisted installation while synchronized on a_2.m and holding the lock from
     * ContentBuilder.acquire, then picks a call by its status. REGISTER_ERROR and UNREGISTERED go
     * to h. Any other status goes to d, but only if d.a accepts the record; otherwise the method
     * returns. A FirebaseInstallationsException from either path is passed to i and ends the run.
     */
    private fun syncInstallation() {
        val installations = target as com.google.firebase.installations.a_2
        val persisted = synchronized(com.google.firebase.installations.a_2.m) {
            val app = installations.a_5
            // The app is checked with ensureActive before any persisted state is read.
            app.ensureActive()
            val lock = ContentBuilder.acquire(app.context)
            try {
                installations.c.c()
            } finally {
                // The acquired lock may be null. It is released in finally, so an exception from
                // the read still frees it.
                lock?.release()
            }
        }
        val result = try {
            if (persisted.f() != PersistedInstallation.RegistrationStatus.REGISTER_ERROR &&
                persisted.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED
            ) {
                if (!installations.d.a(persisted)) {
                    return
                }
                installations.d(persisted)
            } else {
                installations.h(persisted)
            }
        } catch (ex: FirebaseInstallationsException) {
            installations.i(ex)
            return
        }
        // e and l run before any status check, so they run for every result that gets this far,
        // including error results.
        installations.e(result)
        installations.l(persisted, result)
        // REGISTERED passes result.b to k and continues to the checks below. REGISTER_ERROR ends
        // the run with a BAD_CONFIG exception passed to i.
        if (result.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            installations.k(result.b)
        }
        if (result.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            installations.i(FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG))
            return
        }
        // A NOT_GENERATED or ATTEMPT_MIGRATION status at this point is reported as an IOException
        // asking for a retry. Any other status passes the result to j.
        if (result.c == PersistedInstallation.RegistrationStatus.NOT_GENERATED ||
            result.c == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
        ) {
            installations.i(
                IOException(
                    "Installation ID could not be validated with the Firebase servers (maybe it " +
                        "was deleted). Firebase Installations will need to create a new Installation " +
                        "ID and auth token. Please retry your last request."
                )
            )
        } else {
            installations.j(result)
        }
    }
}
