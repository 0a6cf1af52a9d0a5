package app.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * What recreating an activity needs on API 26 and 27, where recreate() alone can lose the
 * activity's state (TaskRunner kind 11): the framework's activity token and main thread fields,
 * its stop methods and the relaunch method, each looked up once and null when the platform has
 * none, and a watcher that follows the recreated activity.
 */
object ActivityRestarter {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    @JvmField
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").also { it.isAccessible = true }

    @JvmField
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").also { it.isAccessible = true }

    @JvmField
    val stopMethod: Method? = findMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    @JvmField
    val legacyStopMethod: Method? = findMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    @JvmField
    val relaunchMethod: Method? = findMethod(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
    )

    private fun findMethod(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.also { it.isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /** Follows the activity being recreated: the token it had, and whether it was started or destroyed since. */
    class RecreateWatcher(activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField
        var activity: Activity? = activity

        /** The token of the activity being recreated; set on the main thread after the relaunch is asked for. */
        @JvmField
        var currentlyRecreatingToken: Any? = null

        @JvmField
        var started = false

        @JvmField
        var destroyed = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            if (this.activity === activity) started = true
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (this.activity === activity) {
                this.activity = null
                destroyed = true
            }
        }
    }
}

/** Hands the watcher the token of the activity that is being recreated. */
class TokenAssignTask(private val watcher: ActivityRestarter.RecreateWatcher, private val token: Any) : Runnable {
    override fun run() {
        watcher.currentlyRecreatingToken = token
    }
}

/** Stops the watcher from following activities once the recreation was asked for. */
class UnregisterCallbacksTask(
    private val application: Application,
    private val watcher: ActivityRestarter.RecreateWatcher
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(watcher)
    }
}
