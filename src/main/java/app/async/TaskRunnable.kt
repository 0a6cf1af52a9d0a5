/*
 * Runs one of several unrelated jobs, chosen by the kind given to the constructor, with the three
 * argument slots cast to whatever each branch needs. The jobs are: scrolling preview tab views
 * into sight, forwarding a key event, querying subscription purchases, loading and caching app
 * settings and gatekeepers before activating app events, an ad view call, starting decryption of
 * selected files, applying a chat check result to a session, and handing a task to an executor.
 * The instance holds no mutable state of its own. Each run reads only its constructor values and
 * the objects they reference, so running the same instance twice repeats the work.
 */
package app.async

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent

import app.binding.AiChatBinding
import app.binding.PreviewContainer
import app.telnonix.PasswordPresenter
import dispatch.FocusChangeListener
import app.dispatch.SwitchRunnable
import app.dispatch4.ActionRunnable
import tasks.CaseTask
import app.state2.BooleanLiveFlags
import app.airesult.SendQueue
import app.actions.ChatSession
import app.tools.ChatFragment
import exec.ExecutorHolder
import exec.ResultDispatcher
import crashshield.CrashShieldHandler
import analytics.AppEventInit
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.net.ChatCheckResult
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.DelegatingRunnable
import pdf.pdfreader.viewer.editor.free.utils.extension.findActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

import com.facebook.FacebookException
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.m
import com.inmobi.media.A2_2
import com.inmobi.media.Bf_2

import io.flutter.embedding.android.KeyboardMap

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * One Runnable that picks its work by kind; first, second and third are cast to different types in
 * each branch, so a mismatched argument fails with ClassCastException only when run() executes.
 * Kinds 0 to 10 have their own branch, and any other value, negatives included, takes the executor
 * branch at the end. The work of kinds 3, 7 and 8 stands with its callers: JalraTecParseManager
 * (parseAndDispatch), SuperColorFilter (the native effect) and FileRepository.updateFolders.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {

    /**
     * Branches that cannot proceed return without side effects: a dead activity, zero width, a
     * busy fragment or a cleared weak reference.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Scroll the view of the selected type into sight while the host activity is alive
                val view = first as PreviewAnnotateSubTabView
                val context = view.context
                // The null-safe comparison with true treats a context that has no activity the
                // same as a finished one, so nothing scrolls.
                if (context.findActivity()?.isActiveAndAlive == true) {
                    val type = view.selectType
                    // Type 106 uses the single view in second, and every other type is looked up
                    // in the map. A missing key yields null, so no scroll happens.
                    val target = if (type == 106) {
                        second as android.view.View?
                    } else {
                        (third as Map<Int, android.view.View>).get(type)
                    }
                    if (target != null) {
                        view.scrollToView(target)
                    }
                }
            }
            1 -> {
                // Keep the tab, with its margin, inside the visible part of the scroll strip
                val tab = first as android.widget.FrameLayout
                val container = second as PreviewContainer
                val scrollView = container.scrollView
                val viewWidth = scrollView.getWidth()
                // A width of zero, as before the first layout pass, skips the whole adjustment.
                if (viewWidth > 0) {
                    val margin = (third as PreviewTestY2MainTabView).getResources()
                        .getDimensionPixelSize(R.dimen.dp16_2)
                    // The tab's edges are widened by the margin on both sides, so a fully visible
                    // tab still counts as out of view when its margin is clipped.
                    val tabLeft = tab.getLeft() - margin
                    val tabRight = tab.getRight() + margin
                    val scrollX = scrollView.getScrollX()
                    // These are the widened edges relative to the viewport. For example, a tab
                    // from 300 to 400 with margin 40 and scrollX 100 gives left 160 and right 340.
                    val left = tabLeft - scrollX
                    val right = tabRight - scrollX
                    if (left < 0 || right > viewWidth) {
                        var target = scrollX
                        // The left edge is tested first, so a tab wider than the viewport is
                        // aligned by its left side. Continuing the example with viewWidth 300,
                        // right 340 exceeds 300 and the target becomes 440 - 300 = 140.
                        if (left < 0) {
                            target = tabLeft
                        } else if (right > viewWidth) {
                            target = tabRight - viewWidth
                        }
                        if (target < 0) target = 0
                        val child = scrollView.getChildAt(0)
                        val childWidth = if (child != null) child.getWidth() else 0
                        // The target is clamped to the range 0 to childWidth - viewWidth. The
                        // upper bound is floored at 0, so a child narrower than the viewport pins
                        // the scroll to 0. A child 500 wide gives a maximum of 200, and 140 stays
                        // as it is.
                        var maxScroll = childWidth - viewWidth
                        if (maxScroll < 0) maxScroll = 0
                        if (target > maxScroll) target = maxScroll
                        // The scroll is skipped when clamping brings the target back to the
                        // current position.
                        if (target != scrollX) {
                            scrollView.smoothScrollTo(target, 0)
                        }
                    }
                }
            }
            2 -> {
                // All three slots are cast before the call, so a wrong type in any of them throws
                // here before c is reached.
                val responder = first as io.flutter.embedding.android.b
                val event = second as KeyboardMap.a_2
                val keyEvent = third as KeyEvent
                responder.c(false, event.b, event.a, keyEvent.getEventTime())
            }
            4 -> {
                // Query subscription purchases through the billing client
                val ref = first as Ref.ObjectRef<*>
                val version = second as InAppPurchaseUtils.BillingClientVersion
                val context = third as Context
                // Once the class is flagged as crashing, this branch does nothing. Any throwable
                // inside is passed to the handler instead of leaving run.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.b::class.java)) {
                    try {
                        // The element is read when run executes, not at construction, so it is
                        // whatever the shared ObjectRef holds at that moment. A value of another
                        // type throws ClassCastException, which the catch routes to the handler.
                        val factory = ref.element as com.facebook.appevents.iap.c_2
                        // The callback is an ActionRunnable of kind 10 carrying the billing
                        // version and the context given to this task.
                        factory.a(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            ActionRunnable(
                                10,
                                version,
                                context
                            )
                        )
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.iap.b::class.java, t)
                    }
                }
            }
            5 -> {
                // Load cached and fresh app settings and gatekeepers, then activate app events
                val context = first as Context
                val settingsKey = second as String
                val appId = third as String
                val sharedPrefs = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    Context.MODE_PRIVATE
                )
                // A missing key returns null.
                val settingsJSON = sharedPrefs.getString(settingsKey, null)
                var appSettings: com.facebook.internal.e_2? = null
                // The cached string is parsed only when m.u returns false for it.
                if (!m.u(settingsJSON)) {
                    val cachedJSON = checkNotNull(settingsJSON)
                    var settingsJSONObject: JSONObject? = null
                    try {
                        // Malformed JSON leaves the object null, so appSettings stays null and the
                        // cache contributes nothing further.
                        settingsJSONObject = JSONObject(cachedJSON)
                    } catch (je: JSONException) {
                        // Malformed cache; fresh settings are fetched below
                    }
                    if (settingsJSONObject != null) {
                        appSettings = FetchedAppSettingsManager.e(appId, settingsJSONObject)
                    }
                }
                // Fresh settings are fetched and parsed whether or not a cache existed. They then
                // overwrite the cached string, which was read beforehand, so the next run starts
                // from them.
                val freshSettings = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.e(appId, freshSettings)
                sharedPrefs.edit().putString(settingsKey, freshSettings.toString()).apply()
                // Flag f is set only from the cached settings, when their h text is non-empty. The
                // fresh result is not checked here, and once f is true it is never cleared in this
                // branch.
                if (appSettings != null) {
                    val message = appSettings.h
                    if (!FetchedAppSettingsManager.f && message.length > 0) {
                        FetchedAppSettingsManager.f = true
                    }
                }
                val gatekeepers = com.facebook.internal.d_2.a()
                // Gatekeepers are stored under a key that ends with the app id. For example, app
                // id 123 gives com.facebook.internal.APP_GATEKEEPERS.123.
                com.facebook.d_2.a().getSharedPreferences(
                    "com.facebook.internal.preferences.APP_GATEKEEPERS",
                    Context.MODE_PRIVATE
                ).edit().putString(
                    String.format("com.facebook.internal.APP_GATEKEEPERS.%s", appId),
                    gatekeepers.toString()
                ).apply()
                com.facebook.internal.d_2.d(appId, gatekeepers)
                val appContext = com.facebook.d_2.a()
                val applicationId = com.facebook.d_2.b()
                // Activation runs only when n_2.c() is true and the SDK context is an Application.
                // Otherwise the branch goes straight to recording the fetch state.
                if (com.facebook.n_2.c() && appContext is Application) {
                    val application = appContext as Application
                    // Activate app events
                    if (!com.facebook.d_2.n.get()) {
                        throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                    }
                    if (!com.facebook.appevents.a_2.d) {
                        // The executor is created lazily when b() returns null. checkNotNull
                        // throws IllegalStateException if creation still leaves it null.
                        if (com.facebook.appevents.h_2.b() == null) {
                            com.facebook.appevents.h_2.a_2.e()
                        }
                        val executor = checkNotNull(com.facebook.appevents.h_2.b())
                        executor.execute(
                            CaseTask(1)
                        )
                    }
                    // Each activation step has its own crash shield, so a throwable in one step
                    // does not stop the later ones.
                    if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.o_2::class.java)) {
                        try {
                            if (!com.facebook.appevents.o_2.c.get()) {
                                com.facebook.appevents.o_2.a.b()
                            }
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(
                                com.facebook.appevents.o_2::class.java,
                                t
                            )
                        }
                    }
                    if (!CrashShieldHandler.isObjectCrashing(com.facebook.d_2::class.java)) {
                        try {
                            val ctx = application.getApplicationContext()
                            if (ctx != null) {
                                // The killswitch gatekeeper is read with a default of false. When
                                // it is set, the FocusChangeListener task is not submitted, but
                                // the on-device check below still runs.
                                if (!com.facebook.internal.d_2.b("app_events_killswitch", com.facebook.d_2.b(), false)) {
                                    com.facebook.d_2.c().execute(
                                        FocusChangeListener(
                                            11,
                                            ctx,
                                            applicationId
                                        )
                                    )
                                }
                                // On-device processing needs the feature enabled, the a() check
                                // passing and the class not flagged as crashing. All three are
                                // tested before the inner try.
                                if (FeatureManager.b(FeatureManager.Feature.OnDeviceEventProcessing) &&
                                    com.facebook.appevents.ondeviceprocessing.a_2.a() &&
                                    !CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.a_2::class.java)
                                ) {
                                    try {
                                        val ctx2 = com.facebook.d_2.a()
                                        com.facebook.d_2.c().execute(
                                            SwitchRunnable(
                                                12,
                                                ctx2,
                                                applicationId
                                            )
                                        )
                                    } catch (t: Throwable) {
                                        CrashShieldHandler.handleThrowable(
                                            com.facebook.appevents.ondeviceprocessing.a_2::class.java,
                                            t
                                        )
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(com.facebook.d_2::class.java, t)
                        }
                    }
                    // Tracking starts after every shielded step and outside any catch, so a throw
                    // here leaves run before the state is updated.
                    AppEventInit.startTracking(application, applicationId)
                }
                // The state is SUCCESS when map c holds an entry for the app id, else ERROR. This
                // is recorded whether or not activation ran, and j() is called only after the
                // state is set.
                FetchedAppSettingsManager.d.set(
                    if (FetchedAppSettingsManager.c.containsKey(appId)) {
                        FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    } else {
                        FetchedAppSettingsManager.FetchAppSettingState.ERROR
                    }
                )
                FetchedAppSettingsManager.a.j()
            }
            6 -> {
                // The three casts happen at the call, and the work is done entirely inside A2_2.a.
                A2_2.a(
                    first as A2_2,
                    second as android.view.ViewGroup,
                    third as Bf_2
                )
            }
            9 -> {
                // Both lists are cast before the reference is checked, so a wrong type throws even
                // when the activity is gone.
                val selected = second as ArrayList<*>
                val activityRef = first as WeakReference<*>
                val allFiles = third as ArrayList<*>
                // The weak reference lets the activity be collected. When it is cleared, run
                // returns and no decryption starts. A referent that is not a Context throws
                // ClassCastException.
                val activity = activityRef.get() as Context? ?: return
                // The callback receives the full file list and the same weak reference, not the
                // activity itself.
                val passwordPresenter = PasswordPresenter(
                    activity,
                    selected,
                    RecentAddedActivity.DecryptResultCallback(allFiles, activityRef)
                )
                passwordPresenter.startDecrypt()
            }
            10 -> {
                // Apply the check result to the chat session and update the chat list
                val fragment = first as ChatFragment
                // A busy fragment skips everything, including the status notification.
                if (!fragment.isBusy()) {
                    // The status is reported before the result code is inspected, so it goes out
                    // for every code.
                    SendQueue.SendQueueOps.notifyStatus(false, true)
                    val result = second as ChatCheckResult
                    val code = result.code
                    val session = third as ChatSession
                    // Each nested test also passes on null, so a null code falls through to the
                    // innermost branch. Codes 1 and 3 get display type 202, step 1 and a resend.
                    // Code 2 gets 202, step 2 and a continue. Code 0 takes the else branch. Null
                    // or any other code gets 203 if the result is valid, else 201, each with step
                    // 0.
                    when {
                        code == null || code != 0 -> {
                            if (code == null || code != 1) {
                                if (code == null || code != 3) {
                                    if (code == null || code != 2) {
                                        if (result.isValid) {
                                            session.displayType = 203
                                            session.stepIndex = 0
                                            SendQueue.SendQueueOps.addOrReplace(session, false)
                                        } else {
                                            session.displayType = 201
                                            session.stepIndex = 0
                                            SendQueue.SendQueueOps.addOrReplace(session, false)
                                        }
                                    } else {
                                        // Here the session is queued before stepIndex is set to 2,
                                        // unlike the other branches, which set the step first.
                                        session.displayType = 202
                                        SendQueue.SendQueueOps.addOrReplace(session, false)
                                        session.stepIndex = 2
                                        fragment.continueSession(session)
                                    }
                                } else {
                                    session.displayType = 202
                                    session.stepIndex = 1
                                    SendQueue.SendQueueOps.addOrReplace(session, false)
                                    fragment.resendSession(session, null as String?)
                                }
                            } else {
                                session.displayType = 202
                                session.stepIndex = 1
                                SendQueue.SendQueueOps.addOrReplace(session, false)
                                fragment.resendSession(session, null as String?)
                            }
                        }
                        else -> {
                            // Code 0 leaves stepIndex unchanged.
                            session.displayType = 202
                            SendQueue.SendQueueOps.addOrReplace(session, false)
                            BooleanLiveFlags.setFlag(false)
                            val sourceUrl = session.sourceUrl
                            // TextUtils.isEmpty treats null as empty, so only a non-empty source
                            // URL adds a follow-up entry.
                            if (!TextUtils.isEmpty(sourceUrl)) {
                                val docPath = fragment.remoteChatId
                                // The follow-up entry takes the fragment's remote chat id as
                                // docPath and the current time in milliseconds as outputTokens. It
                                // copies inputTokens, and fills name, title and summary from the
                                // source session's sourceUrl, uuid and language, with role 106.
                                val newSession = ChatSession().apply {
                                    this.docPath = docPath
                                    this.outputTokens = System.currentTimeMillis()
                                    this.inputTokens = session.inputTokens
                                    this.role = 106
                                    this.sessionName = session.sourceUrl
                                    this.title = session.uuid
                                    this.summary = session.language
                                }
                                // Nothing scrolls when the adapter is null or insertAfter returns
                                // null.
                                val position = fragment.chatAdapter?.insertAfter(session, newSession)
                                if (position != null) {
                                    val binding = fragment.binding as AiChatBinding?
                                    if (binding != null) {
                                        binding.chatList.M0(position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind without a branch above reaches here, for example -1 or 11. The task and
                // listener casts are nullable, so null values pass through into a
                // DelegatingRunnable of kind 3, which runs later on the holder's executor instead
                // of inline.
                val holder = first as ExecutorHolder
                val listener = third as ResultDispatcher.ResultListener?
                val task = second as Runnable?
                holder.executor.execute(DelegatingRunnable(3, task, listener))
            }
        }
    }
}
