/*
 * Runs network-type collection for the crop activity only while its lifecycle is at least STARTED.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class NetworkCollectorBlock(private val activity: ImageCropByAdjustActivity) {
    suspend operator fun invoke() {
        // Collection is cancelled on stop and relaunched from scratch on each start, and invoke
        // suspends until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NetworkCollectorScope(activity)()
        }
    }
}
