/*
 * Routes task, messaging, deep-link, page-retry and dependency callbacks to the object passed as
 * _owner, which each method casts to the type it expects. An instance therefore works only through
 * the method matching its owner: a FirebaseMessaging for onSuccess, a MultiReaderCoordinator for
 * onRetry, a DocumentsFragment for onValue, a Context for b, a RemoteConfig for then, and an
 * AnalyticsBridge or NativeComponentHolder for handle. Any other owner type makes the cast throw.
 * kind matters only in invoke and handle, and the secondary constructor keeps the owner, sets kind
 * to 0 and drops the event info and time.
 */
package app.handlers

import app.analytics3.AnalyticsBridge
import android.content.Context
import android.net.Uri
import android.util.Log
import appstate.UserProperties
import breadcrumbs.BreadcrumbSource
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import connector.AnalyticsHub
import crashlogging.CrashAnalyticsListener
import crumbhandling.BreadcrumbHandler
import deferred.Deferred
import javax.inject.Provider
import eventlog.TimedEventLogger
import java.util.concurrent.TimeUnit
import lib.zj.pdfeditor.multi_preview.PageRetryListener
import listeners.ListenerSet
import messaging.MessageMetrics
import nativecrash.NativeComponent
import nativecrash.NativeComponentHolder
import org.json.JSONException
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentsFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.ValueCallback
import relay.EventRelay
import remoteconfig.RemoteConfig
import runnables.TaskRunnable

class TaskCallbacks(@JvmField val _owner: Any?, @JvmField val kind: Int) :
    ListenerSet.Event, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    com.facebook.applinks.b.a_2, PageRetryListener, ValueCallback, Deferred.Handler {

    constructor(eventInfo: Listener.EventInfo, owner: Any?, time: Long) : this(owner, 0)

    /**
     * Kind 0 only casts; any other kind forwards the owner, cast to a List, to the listener's x
     * method.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                p as Listener
            }
            else -> {
                val listener = p as androidx.media3.common.u_2
                listener.x(_owner as List<*>)
            }
        }
    }

    /**
     * A null message is ignored; otherwise receipt is logged from the message's a field before
     * firebaseMessaging.e() runs.
     */
    override fun onSuccess(obj: Any?) {
        val cloudMessage = obj as CloudMessage?
        val firebaseMessaging = _owner as FirebaseMessaging
        if (cloudMessage != null) {
            MessageMetrics.logReceived(cloudMessage.a)
            firebaseMessaging.e()
        }
    }

    /**
     * Clears the page's error mark before refreshing just that page, then asks the loader to
     * reload it only when the current cache strategy is the cache-first one. With no loader or
     * another strategy, the page is only redrawn.
     */
    override fun onRetry(page: Int) {
        val coordinator = _owner as MultiReaderCoordinator
        coordinator.adapter().removeErrPage(page)
        coordinator.multiReaderView.refreshPages(page, page)
        val loader = coordinator.docLoader
        if (loader != null) {
            val strategy = loader.cacheStrategy.value as MultiDocLoader.CacheFirstStrategy?
            if (strategy != null) {
                strategy.reload(page, page)
            }
        }
    }

    override fun onValue(value: Any?) {
        val list = value as List<*>?
        val fragment = _owner as DocumentsFragment
        // Any non-null list, even an empty one, triggers handleResult, and null does nothing.
        if (list != null) {
            fragment.handleResult(kotlin.collections.i_2.k("CERG", "tv7e5imB"))
        }
    }

    /**
     * Handles app-link data, and without a target URI nothing changes. With one, the user is reset
     * and tagged with user type meta, and a non-empty campaign query parameter is stored in g_2.d,
     * in preferences and as a user property. For example, ?campaign=spring stores spring three
     * times, while an empty campaign= stores nothing.
     */
    override fun b(appLinkData: com.facebook.applinks.b?) {
        val targetUri: Uri? = appLinkData?.a
        if (targetUri != null) {
            val context = _owner as Context
            com.google.android.tools.g_2.h(context, 3)
            val value = com.google.android.tools.g_2.a.value as com.google.android.tools.c_2
            val uriText = targetUri.toString()
            com.google.android.tools.c_2.b(value, 3, uriText, 2, 24)
            UserProperties.setUser(null)
            UserProperties.setProperty(context, "cus_user_type", "meta")
            targetUri.toString()
            val campaign = targetUri.getQueryParameter("campaign")
            if (campaign != null && campaign.length > 0) {
                com.google.android.tools.g_2.d = campaign
                com.google.android.tools.g_2.d(context).putString("fl_meta_campaign", campaign).apply()
                UserProperties.setProperty(context, "campaign", campaign)
            }
        }
    }

    /**
     * Kind 8 connects crash analytics to the bridge once the analytics hub is provided; every
     * other kind stores the provided native component in the holder's componentRef.
     */
    override fun handle(provider: Provider<*>) {
        when (kind) {
            8 -> {
                val bridge = _owner as AnalyticsBridge
                Log.isLoggable("FirebaseCrashlytics", 3)
                val hub = provider.get() as AnalyticsHub
                val relay = EventRelay(hub, 11)
                val listener = CrashAnalyticsListener()
                // Registers under clx first and falls back to crash only when that returns null.
                // If both return null, nothing below runs and the bridge keeps its previous source
                // and logger.
                var handle = hub.register("clx", listener)
                if (handle == null) {
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    handle = hub.register("crash", listener)
                }
                if (handle != null) {
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val breadcrumbSource = BreadcrumbSource(0)
                    val eventLogger = TimedEventLogger(relay, TimeUnit.MILLISECONDS)
                    // Under the bridge's lock, every queued handler is registered with the new
                    // source, and the bridge and listener receive the same source and logger
                    // within one critical section. Other code synchronizing on the bridge
                    // therefore sees either none or all of these changes.
                    synchronized(bridge) {
                        for (handler in bridge.pendingHandlers as ArrayList<BreadcrumbHandler>) {
                            breadcrumbSource.register(handler)
                        }
                        listener.breadcrumbSource = breadcrumbSource
                        listener.eventLogger = eventLogger
                        bridge.breadcrumbSource = breadcrumbSource
                        bridge.eventLogger = eventLogger
                    }
                }
            }
            else -> {
                val holder = _owner as NativeComponentHolder
                Log.isLoggable("FirebaseCrashlytics", 3)
                val component = provider.get() as NativeComponent
                holder.componentRef.set(component)
            }
        }
    }

    /**
     * On success, drops the cached activated-configs task and stored values, pushes the
     * container's experiments to A/B testing, notifies each rollout listener on the handler's
     * executor, and returns true. A failed task returns false without touching anything.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = _owner as RemoteConfig
        val activated: Boolean
        if (task.isSuccessful) {
            val activatedConfigs = remoteConfig.activatedConfigs
            synchronized(activatedConfigs) {
                activatedConfigs.cachedTask = Tasks.forResult(null)
            }
            activatedConfigs.storage.clear()
            val container = task.result as com.google.firebase.remoteconfig.internal.b?
            if (container != null) {
                val experiments = container.d
                val abtHelper = remoteConfig.abtHelper
                if (abtHelper != null) {
                    // JSON and A/B testing errors are swallowed, so rollout listeners are still
                    // notified afterwards.
                    try {
                        abtHelper.replaceExperiments(RemoteConfig.toExperiments(experiments))
                    } catch (e: JSONException) {
                    } catch (e: AbtException) {
                    }
                }
                val rolloutsHandler = remoteConfig.rolloutsHandler
                // One state object is built and shared by all listeners. If building it fails, no
                // listener is notified, yet the result is still true.
                try {
                    val state = rolloutsHandler.stateFactory.create(container)
                    for (listener in rolloutsHandler.listeners) {
                        rolloutsHandler.executor.execute(TaskRunnable(10, listener, state))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                }
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }

}
