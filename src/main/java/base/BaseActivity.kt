package base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import app.banner.AppUtils

/**
 * A screen that sets its layout (when [getLayoutResId] is not 0), then reads its data and sets
 * up its views. It shows and closes its dialogs only while it is alive, and asks for the storage
 * permission on behalf of its screens.
 */
abstract class BaseActivity : HostActivity() {
    /** Told whether the storage permission asked for was granted. */
    interface RequestCallback {
        fun onRequestResult(granted: Boolean)
    }

    private var requestCallback: RequestCallback? = null

    /** Set when the screen was opened from a notification. */
    var openedFromNotification = false
        private set

    abstract fun getLayoutResId(): Int

    abstract fun initData()

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.restoreKeepScreenOn(this)
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        }
        initData()
        initViews()
    }

    fun markOpenedFromNotification() {
        openedFromNotification = true
    }

    fun isActivityResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun showDialog(dialog: Dialog?) {
        if (dialog != null && !isFinishing && !isDestroyed && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && !isDestroyed) {
            dialog.dismiss()
        }
    }

    /** Dismisses the dialog, whatever state the window is in. */
    fun safeDismiss(dialog: Dialog?) {
        try {
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun applyNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    /**
     * Asks for access to the documents on storage: all-files access in the system settings from
     * Android 11, else the storage permissions. The callback hears the answer.
     */
    fun requestStoragePermission(callback: RequestCallback) {
        requestCallback = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            startActivityForResult(intent, REQUEST_STORAGE)
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deliver(Environment.isExternalStorageManager())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE) {
            deliver(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private fun deliver(granted: Boolean) {
        val callback = requestCallback
        requestCallback = null
        callback?.onRequestResult(granted)
    }

    private companion object {
        const val REQUEST_STORAGE = 0x5f
    }
}
