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

    @JvmField
    var activity: ComponentActivity? = null

    @JvmField
    var presenter: InAppUpdateManager? = null

    @JvmField
    var promptHelper: UpdatePrompt? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    abstract fun createPresenter(): InAppUpdateManager

    abstract fun bind(activity: ComponentActivity)

    open fun show(prompt: UpdatePrompt) {
        activity?.let { prompt.show(it) }
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}

    /**
     * The presenter is created on first use and then reused.
     */
    fun getPresenter(): InAppUpdateManager {
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter!!
    }

    /**
     * The prompt is created on first use and cached after that.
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
     * registerForActivityResult has to run before the activity reaches STARTED. CallbackDispatcher
     * kind 1 sends update results to its onActivityResult.
     */
    fun attach(a1: FragmentActivity) {
        activity = a1
        val manager = getPresenter()
        manager.appUpdateManager = manager.getAppUpdateManager(a1)
        manager.updateLauncher =
            a1.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CallbackDispatcher(manager, 1))
        val listener = InstallStateObserver(manager)
        manager.installListener = listener
        // If the install listener fails to register, the error is printed and attach still
        // continues.
        try {
            manager.appUpdateManager?.registerListener(listener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // uiHolder and callback must be set before any update result arrives, because
        // onActivityResult reads them.
        getPresenter().uiHolder = AdListenerWrapper(this, a1)
        getPresenter().callback = EventDispatcher(this, 0)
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
