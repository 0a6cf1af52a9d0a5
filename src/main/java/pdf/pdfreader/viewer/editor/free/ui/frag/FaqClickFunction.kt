package pdf.pdfreader.viewer.editor.free.ui.frag

import android.view.View
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity

/** The settings FAQ row's tap, copied from the translate package's shared dispatcher (kind 12). */
class FaqClickFunction(val target: SettingFragment) : (View) -> Any? {

    override fun invoke(p: View): Any? {
        val v = p
        val c = target
        val ctx = c.context
        if (ctx != null) {
            FAQHomeActivity.Companion.start(
                ctx, null
            )
            EventLogger.log(
                ctx,
                kotlin.collections.i_2.k("K2UZdDFuZw==", "qIZs98tS"),
                kotlin.collections.i_2.k("K2UZdDFuP18SYSJfF2wsY2s=", "roySJGNR")
            )
        }
        return Unit
    }
}
