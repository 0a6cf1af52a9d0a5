package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class AutoScrollStarter(
   private val activity: SubscriptionDarkTestO1Activity
) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            AutoScrollLoop(activity).run()
        }
    }
}
