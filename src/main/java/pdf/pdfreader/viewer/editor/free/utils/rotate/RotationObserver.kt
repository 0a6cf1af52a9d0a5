package pdf.pdfreader.viewer.editor.free.utils.rotate

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Follows the way the device is held (orientation sensor) and turns the screen with it. The
 * [callback] hears when a turn starts and ends and which way the device was held before it.
 * Nothing turns while [locked] or [paused] is set.
 */
class RotationObserver @JvmOverloads constructor(
    val activity: Activity,
    val callback: RotationCallback? = null,
) : OrientationEventListener(activity) {

    enum class Orientation { PORTRAIT, LANDSCAPE_LEFT, LANDSCAPE_RIGHT, PORTRAIT_REVERSE }

    interface RotationCallback {
        fun onRotationStart()
        fun onRotationEnd(ended: Boolean)
        fun onOrientationChanged(lastOrientation: Orientation?)
    }

    interface OnRotationChangedListener {
        fun onRotationChanged(landscape: Boolean)
    }

    var currentOrientation: Orientation = Orientation.PORTRAIT
        private set
    var isEnabled = false
        private set
    @JvmField var locked = false
    @JvmField var paused = false
    var rotationListener: OnRotationChangedListener? = null

    override fun enable() {
        super.enable()
        isEnabled = true
    }

    override fun disable() {
        super.disable()
        isEnabled = false
    }

    fun register() = enable()

    fun unregister() = disable()

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN || locked || paused) return
        val next = when (degrees) {
            in 45 until 135 -> Orientation.LANDSCAPE_RIGHT
            in 135 until 225 -> Orientation.PORTRAIT_REVERSE
            in 225 until 315 -> Orientation.LANDSCAPE_LEFT
            else -> Orientation.PORTRAIT
        }
        if (next == currentOrientation) return
        turnTo(next, callback)
    }

    /** Turns the screen to [orientation] (an ActivityInfo.SCREEN_ORIENTATION_* value; null: follow the sensor). */
    fun rotate(orientation: Int?, rotationCallback: RotationCallback?) {
        rotationCallback?.onRotationStart()
        activity.requestedOrientation = orientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val last = currentOrientation
        currentOrientation = when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE_LEFT
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> Orientation.LANDSCAPE_RIGHT
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> Orientation.PORTRAIT_REVERSE
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> Orientation.PORTRAIT
            else -> currentOrientation
        }
        rotationCallback?.onOrientationChanged(last)
        rotationCallback?.onRotationEnd(true)
    }

    private fun turnTo(next: Orientation, rotationCallback: RotationCallback?) {
        val last = currentOrientation
        rotationCallback?.onRotationStart()
        currentOrientation = next
        activity.requestedOrientation = when (next) {
            Orientation.LANDSCAPE_LEFT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.LANDSCAPE_RIGHT -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Orientation.PORTRAIT_REVERSE -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        rotationCallback?.onOrientationChanged(last)
        rotationListener?.onRotationChanged(next == Orientation.LANDSCAPE_LEFT || next == Orientation.LANDSCAPE_RIGHT)
        rotationCallback?.onRotationEnd(true)
    }
}
