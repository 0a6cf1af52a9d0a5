package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import app.pdfreader.bridge.helpers.AttributionCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity

/**
 * A click on the adjust screen. The caller passes kind 1, the only kind started: the AI filter
 * tip's upgrade link opens the AI paywall, as the other AI entries do.
 */
class AdjustClickAction(private val activity: ImageAdjustActivity, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        BaseSubscriptionActivity.launchAIO(
            activity, AttributionCallback.checkAndDecode("", "", activity, "", ""), i_2.k("", ""), null
        )
        return Unit
    }
}
