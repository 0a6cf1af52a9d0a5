package pdf.pdfreader.viewer.editor.free.utils.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import java.util.Locale

/**
 * Checks and lookups on a context: the activity behind it and whether it is still usable, the
 * screen (size, direction, dark theme) and the permissions the program asks for.
 */
object ContextExtensions {

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = if (current is ContextWrapper) current.baseContext else null
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun getHostContext(activity: Context): Context = findActivity(activity) ?: activity

    @JvmStatic
    fun localizedContext(context: Context): Context = context

    /** True while the context is no activity, or an activity that is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        if (context == null) return false
        val activity = findActivity(context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isFinishingOrDestroyed(context: Context?): Boolean = !isAlive(context)

    @JvmStatic
    fun isActive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isValid(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isUsable(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isNotDestroyed(context: Context?): Boolean = isAlive(context)

    /** True when the activity is being created again for a configuration change. */
    @JvmStatic
    fun isRecreated(activity: Activity?): Boolean = activity != null && activity.isChangingConfigurations

    @JvmStatic
    fun isRtl(context: Context?): Boolean =
        context != null && context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isRtlLayout(context: Context?): Boolean = isRtl(context)

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean =
        context != null &&
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkTheme(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun isInDarkMode(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun isNightMode(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun isNightTheme(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTabletLayout(context: Context?): Boolean = isTablet(context)

    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean = isTablet(context)

    /** True when the device shows on-screen navigation keys (no hardware menu key). */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean = !ViewConfiguration.get(context).hasPermanentMenuKey()

    /** Full access to the documents on storage: all-files access from Android 11, else the storage permissions. */
    @JvmStatic
    fun hasStoragePermission(context: Context?): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isNeedRefreshPermission(context: Context?): Boolean = hasCameraPermission(context)

    @JvmStatic
    fun canLoadFiles(context: Context?): Boolean = hasStoragePermission(context)

    @JvmStatic
    fun canLoadFolders(context: Context?): Boolean = hasStoragePermission(context)

    @JvmStatic
    fun shouldRedirect(context: Context?): Boolean = hasStoragePermission(context)

    /** The file lists have nothing to show while the documents can't be read. */
    @JvmStatic
    fun shouldShowEmpty(context: Context?): Boolean = !hasStoragePermission(context)

    /** The storage prompt is for a device whose documents can't be read yet. */
    @JvmStatic
    fun isEligibleForPrompt(context: Context?): Boolean = !hasStoragePermission(context)

    /** Ads load only over a network. */
    @JvmStatic
    fun isAdEnabled(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetwork != null
    }

    /** The AI prompt is written in the user's language when that is not English. */
    @JvmStatic
    fun shouldUseLocalizedPrompt(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return locale.language != Locale.ENGLISH.language
    }

    /** Hands each value of a LiveData to a function. */
    class ObserverAdapter(private val function: (Any?) -> Any?) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }
}

/** The screen shows in night (dark) mode, as [ContextExtensions.isDarkMode] tells. */
fun Context.isDarkMode(): Boolean = ContextExtensions.isDarkMode(this)

fun Context.isNightMode(): Boolean = ContextExtensions.isDarkMode(this)

/** The layout runs right to left, as [ContextExtensions.isRtl] tells. */
fun Context.isRtl(): Boolean = ContextExtensions.isRtl(this)

/** The activity behind this context, as [ContextExtensions.findActivity] finds it. */
fun Context.findActivity(): Activity? = ContextExtensions.findActivity(this)

/** The screen is turned sideways. */
fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** The language the screens show in: the first locale of this context's configuration. */
/** The context whose resources the notifications read their texts from. */
fun Context.resourceContext(): Context = ContextExtensions.localizedContext(this)

fun Context.appLocale(): Locale = resources.configuration.locales.get(0) ?: Locale.getDefault()

/**
 * The edit chooser (the home widget's edit entry) can list documents only with full storage
 * access; without it the chooser hands over to the home screen, which asks for it.
 */
fun isEditSupported(context: Context?): Boolean = ContextExtensions.hasStoragePermission(context)
