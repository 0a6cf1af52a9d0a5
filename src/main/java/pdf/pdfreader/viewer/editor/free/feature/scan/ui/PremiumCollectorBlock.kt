/*
 * Collects premium state while the activity is started, relaunching collection on each start.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

class PremiumCollectorBlock(private val activity: ImageCropByAdjustActivity) {
    suspend operator fun invoke() {
        // Created once, outside the restart block, so the last seen state survives stop and start
        // cycles and each new collector compares against it.
        val lastPremiumState = Ref.ObjectRef<Boolean?>()
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PremiumCollectorScope(
                lastPremiumState,
                activity
            )()
        }
    }
}
