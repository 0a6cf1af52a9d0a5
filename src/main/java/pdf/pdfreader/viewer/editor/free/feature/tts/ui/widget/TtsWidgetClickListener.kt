package pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget

import android.app.Activity
import android.view.View

/**
 * A click listener that picks its work by kind. Kind 5: the open-with guide's second variant
 * (SettingOpenWithGuideABActivity) closes on its button, as the first variant's button does.
 */
class TtsWidgetClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> (target as Activity).finish()
        }
    }
}
