/*
 * A Cancelable whose prepare step calls BaseSubscriptionActivity.launchDarkTest with the context
 * and a fixed argument, while cancel does nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context

import app.dialog.Cancelable
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity

class DebugSubscriptionCallback(val context: Context)
    : Cancelable {
    override fun prepare() {
        BaseSubscriptionActivity.launchDarkTest(
            context,
            kotlin.collections.i_2.k("E3IZbiRsI3Rl", "OjgxWBT9")
        )
    }

    override fun cancel() {
        //NothingToDo
    }
}
