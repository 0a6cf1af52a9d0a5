package pdf.pdfreader.viewer.editor.free.utils.extension

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Whether an activity can still show things: not missing, finishing or destroyed. */
object ActivityExtensions {
    @JvmStatic fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic fun isAvailable(activity: Activity?): Boolean = isActive(activity)

    @JvmStatic fun isUnavailable(activity: Activity?): Boolean = !isActive(activity)

    @JvmStatic fun isFinished(activity: Activity?): Boolean = !isActive(activity)

    @JvmStatic fun isFinishingOrDestroyed(activity: Activity?): Boolean = !isActive(activity)

    /** The scope of the screen's work: it ends when the screen is destroyed. */
    @JvmStatic fun hostOf(activity: LifecycleOwner): CoroutineScope = activity.lifecycleScope
}
