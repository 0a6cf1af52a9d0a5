package pdf.pdfreader.viewer.editor.free.utils.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import compat.WindowLayoutHelper
import kotlin.collections.i_2

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun FragmentActivity.getStatusBarHeight(): Int {
    var result = 0
    try {
        val resourceId =
            resources.getIdentifier(i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
    } catch (ignore: Throwable) {
        // lookup failed, fall back to 0
    }
    return result
}

fun Activity.isFinishingOrDestroyed(): Boolean {
    return isFinishing || isDestroyed
}

fun Activity.isActiveAndAlive(): Boolean {
    return !isFinishing && !isDestroyed
}

/** True while the context is no activity, or an activity that is neither finishing nor destroyed. */
fun Context?.isAlive(): Boolean = ContextExtensions.isAlive(this)

fun Activity.isDestroyed(): Boolean = isDestroyed

/** True for no activity, or one that is finishing or destroyed. */
fun Activity?.isInvalid(): Boolean = this == null || isFinishing || isDestroyed

/** True while the activity is resumed (alive, for an activity without a lifecycle). */
fun Activity.isForeground(): Boolean {
    if (this is LifecycleOwner) return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    return isActiveAndAlive()
}

/** Focuses the field and opens the keyboard on it. */
fun EditText.showSoftInput() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun FragmentActivity.setImmersiveWindow() {
    val window = this.window
    window?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = attributes
            WindowLayoutHelper.updateLayoutParams(layoutParams)
            attributes = layoutParams
        }

        SystemBarsHelper.addSystemUiFlags(this, View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        SystemBarsHelper.showSystemBars(this, decorView, 1, 2)
    }
}

/** True when the context lays its views out right to left. */
fun isLayoutRtl(context: Context): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
