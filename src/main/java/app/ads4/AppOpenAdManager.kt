package app.ads4

import app.ads2.Logger2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.bridge.LanguageViewModel
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.PreInstallOpenAdActivity
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.service.AdEventLogger
import base.HostActivity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import androidx.lifecycle.ViewModelProvider

import kotlin.collections.i_2

/**
 * Application-level controller that tracks the started and stopped activities
 * and, when the app comes back to the foreground, opens
 * [PreInstallOpenAdActivity] unless one of the skip conditions applies.
 */
class AppOpenAdManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    val handler = Handler(Looper.getMainLooper())

    var app: ReaderPdfApplication? = null

    var currentActivity: Activity? = null
    var stoppedActivity: Activity? = null
    @JvmField
    var firstForeground = true
    var pendingShow = false
    var adPending = false
    var adShown = false

    val excludedActivities = ArrayList<Class<*>>()

    val targetActivities = ArrayList<Class<*>>()

    companion object {
        init {
            i_2.k("", "")
        }

        @Volatile
        private var instance: AppOpenAdManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppOpenAdManager {
            if (instance == null) {
                instance = AppOpenAdManager()
            }
            return instance!!
        }
    }

    /**
     * Display pending ad.
     */
    fun showPendingAd() {
        Logger2.log(
            i_2.k("",
                "") + adPending
        )
        if (!adPending) return
        adPending = false
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val activity = currentActivity ?: return
        PreInstallOpenAdActivity.Launcher.start(activity)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        SystemClock.elapsedRealtime()
        stoppedActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (stoppedActivity === activity) stoppedActivity = null
    }

    val resumeTask = Runnable { pendingShow = false }
    val showAdTask = Runnable { adPending = false }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        currentActivity?.let { activity ->
            if (NativeSoLoaderHelper.g() || NativeSoLoaderHelper.e()) {
                NativeSoLoaderHelper.d(activity, false, ReaderPdfApplication.soLoaderCallback,
                    NativeSoLoaderHelper.DownloadSource.FromAppForeground)
            }
            AdEventLogger.onAppForeground(activity)
        }
        i_2.k("", "")
        i_2.k("", "")
        Logger2.log(
            i_2.k("",
                "")
        )
        if (!firstForeground) {
            firstForeground = true
            return
        }
        if (ReaderPdfApplication.isAdFree()) return
        if (RewardAdRegistry.isRunning) return
        if (RewardAdController.Holder.instance.rewarded) return
        val activity = currentActivity ?: return
        stoppedActivity?.let { stopped ->
            if (TextUtils.equals(stopped.javaClass.name, LanguageChooseActivity::class.java.name)) {
                return
            }
        }
        for (item in excludedActivities) {
            if (item.name == activity.javaClass.name) return
        }
        for (item in targetActivities) {
            if (item.name == activity.javaClass.name) {
                if (activity is HostActivity) {
                    val viewModelStore = activity.viewModelStore
                    val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                    val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                    val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
                        defaultViewModelCreationExtras)
                    val modelClass = LanguageViewModel::class
                    val qualifiedName = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val viewModel = provider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
                    if (viewModel.shouldSkipAppOpenAd()) return
                }
            }
        }
        if (pendingShow) {
            pendingShow = false
            adPending = true
            handler.removeCallbacks(showAdTask)
            handler.postDelayed(showAdTask, 2000L)
            return
        }
        Logger2.log(
            i_2.k("",
                "")
        )
        PreInstallOpenAdActivity.Launcher.start(activity)
    }

}
