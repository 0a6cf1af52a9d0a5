/*
 * Shows one of two debug dialogs on click. Which one is fixed at construction only by argument
 * order: fragment-then-context selects a titled text dialog, and context-then-fragment selects a
 * FAQ dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.ui.TitledTextDialog
import app.dialogs.FaqDialog

class DebugPageDialogListener : View.OnClickListener {
    val action: Int
    val context: Context
    val fragment: DebugPageAndDialogFragment

    /**
     * Context-first order sets action 1, the FAQ dialog path.
     */
    constructor(context: Context, fragment: DebugPageAndDialogFragment) {
        action = 1
        this.context = context
        this.fragment = fragment
    }

    /**
     * Fragment-first order sets action 0, the titled text dialog path.
     */
    constructor(fragment: DebugPageAndDialogFragment, context: Context) {
        action = 0
        this.fragment = fragment
        this.context = context
    }

    override fun onClick(v: View) {
        if (action == 0) {
            val fragment2 = fragment
            fragment2.getString(2131952471)
            // ads.banner.MiscProvider kind 27 (no content: Unit), copied; that provider stays out of the build.
            val miscProvider = { kotlin.Unit }
            val context2 = context
            val titledTextDialog = TitledTextDialog(context2, miscProvider)
            val content = fragment2.getString(2131952175)
            // The content string fetched first is passed as setContent's second argument.
            titledTextDialog.setContent(
                fragment2.getString(2131952176),
                content
            )
            titledTextDialog.show()
            return
        }
        // This path is reached only when action is 1. It opens the FAQ dialog with kind 1, a
        // resource title and SDK version 33.
        val fragment3 = fragment
        val title = fragment3.getString(2131951649)
        val context4 = context
        val faqDialog = FaqDialog(context4, 1, title, "", null)
        faqDialog.setSdkVersion(33)
        faqDialog.show()
    }
}
