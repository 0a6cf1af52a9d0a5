/*
 * Connects a ComponentActivity to an InAppUpdateManager and an update prompt, creating each lazily
 * on first use. attach does the wiring in a fixed order: it stores the activity and builds the
 * manager's app update manager and result launcher. It then registers an install-state listener,
 * sets uiHolder and callback, and only then calls the subclass's bind. The launcher callback reads
 * the manager's immediateStarted and flexibleStarted flags. It clears them and reports the outcome
 * through uiHolder or by calling onDestroy on the bridge. The companion's attachSdk starts an
 * update on a given manager and acts on the status it returns.
 */
package app.callback

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import config.AppConfig
import dialogs.DefaultUpdatePrompt
import prompt.UpdatePrompt

abstract class ActivityBridge {

    /**
     * Set by attach; while it is null, show does nothing.
     */
    @JvmField
    var activity: ComponentActivity? = null

    /**
     * Filled on first getPresenter call and reused afterwards, so attach and every later caller
     * share one manager.
     */
    @JvmField
    var presenter: InAppUpdateManager? = null

    /**
     * A subclass may assign its own prompt before first use; otherwise getPromptHelper creates a
     * DefaultUpdatePrompt.
     */
    @JvmField
    var promptHelper: UpdatePrompt? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    abstract fun createPresenter(): InAppUpdateManager

    abstract fun bind(activity: ComponentActivity)

    /**
     * The prompt only appears once an activity is attached; before attach the call is silently
     * dropped.
     */
    open fun show(prompt: UpdatePrompt) {
        activity?.let { prompt.show(it) }
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}

    /**
     * Calls createPresenter only while presenter is null, so a subclass's factory normally runs
     * once per bridge.
     */
    fun getPresenter(): InAppUpdateManager {
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter!!
    }

    /**
     * Runs the AppConfig checkInit before building the default prompt, and keeps the prompt for
     * later calls.
     */
    fun getPromptHelper(): UpdatePrompt {
        if (promptHelper == null) {
            val a_ = AppConfig.getInstance()
            a_.checkInit()
            a_.components.readerUtils as ReaderUtils
            promptHelper = DefaultUpdatePrompt(23)
        }
        return promptHelper!!
    }

    /**
     * registerForActivityResult has to run before the activity reaches STARTED. Update results
     * arrive in its callback.
     */
    fun attach(a1: FragmentActivity) {
        activity = a1
        val manager = getPresenter()
        // Must be assigned before the listener registration below, which reaches it through a safe
        // call, so a null manager skips registration.
        manager.appUpdateManager = manager.getAppUpdateManager(a1)
        manager.updateLauncher =
            a1.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                result.toString()
                InAppUpdateManager.log()
                when (result.resultCode) {
                    -1 -> { // RESULT_OK
                        // The two flags are checked independently: with both set, a successful
                        // result calls onResult(true) and then onResult(false), and both flags end
                        // false.
                        if (manager.immediateStarted) {
                            manager.immediateStarted = false
                            manager.uiHolder?.onResult(true)
                        }
                        if (manager.flexibleStarted) {
                            manager.flexibleStarted = false
                            manager.uiHolder?.onResult(false)
                        }
                    }
                    0 -> { // RESULT_CANCELED
                        if (manager.immediateStarted) {
                            manager.immediateStarted = false
                            // Casts the callback's target to ActivityBridge; a callback whose
                            // target is another type throws ClassCastException here.
                            val callback = manager.callback
                            if (callback != null) {
                                (callback.target as ActivityBridge).onDestroy()
                            }
                        }
                        if (manager.flexibleStarted) {
                            manager.flexibleStarted = false
                            val callback = manager.callback
                            if (callback != null) {
                                (callback.target as ActivityBridge).onDestroy()
                            }
                        }
                    }
                    // For this code the flags are only cleared, with no report to uiHolder or
                    // callback.
                    1 -> {
                        if (manager.immediateStarted) {
                            manager.immediateStarted = false
                        }
                        if (manager.flexibleStarted) {
                            manager.flexibleStarted = false
                        }
                    }
                }
            }
        val listener = InstallStateObserver(manager)
        manager.installListener = listener
        // Failures from registration are printed and swallowed, so attach still sets uiHolder and
        // callback and reaches bind.
        try {
            manager.appUpdateManager?.registerListener(listener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // AdListenerWrapper.onResult later casts its context to FragmentActivity, which holds
        // because a1 is passed here.
        getPresenter().uiHolder = AdListenerWrapper(this, a1)
        getPresenter().callback = EventDispatcher(this, 0)
        // Runs last so the subclass sees a fully wired presenter.
        bind(a1)
    }

    companion object {
        @JvmStatic
        fun attachSdk(activity: Activity, manager: InAppUpdateManager?) {
            if (manager != null) {
                val status = manager.startUpdate(manager.immediateRequested)
                if (status == 1) {
                    manager.checkForUpdateWithCallback(activity, UpdateListener(manager))
                } else if (status == 3) {
                    val string = activity.getString(2131952580)
                    val a_ = AppConfig.getInstance()
                    a_.checkInit()
                    val utils = a_.components.readerUtils as ReaderUtils
                    val a_1 = AppConfig.getInstance()
                    a_1.checkInit()
                    utils.showToast(a_1.context, string)
                }
            }
        }
    }
}
