/*
 * Shows a debug dialog built from fragment strings when a view is clicked. Action 0 shows a
 * ShareInfoDialog with fullScreen turned on, and action 1 a TitledTextDialog with a no-op
 * callback. Any other value shows the same ShareInfoDialog without touching fullScreen.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.ui.ShareInfoDialog
import app.ui.TitledTextDialog

class FragmentDialogClickListener(
    val context: Context,
    val fragment: DebugPageAndDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val shareInfoDialog = ShareInfoDialog(
                    context,
                    fragment.getString(2131952821),
                    fragment.getString(2131953692),
                    fragment.getString(2131953345),
                    true
                )
                // Set before show so the window already has the flag when it appears.
                shareInfoDialog.fullScreen = true // the flag its window reads (FLAG_ALT_FOCUSABLE_IM)
                shareInfoDialog.show()
            }

            1 -> {
                val titledTextDialog = TitledTextDialog(
                    // app.ui.ProviderFactory2 kind 28 (no content: Unit), copied; that factory stays out of the build.
                    context, { kotlin.Unit }
                )
                // The content string fetched first becomes setContent's second argument.
                val content = fragment.getString(2131952175)
                titledTextDialog.setContent(
                    fragment.getString(2131952471),
                    content
                )
                titledTextDialog.show()
            }

            else -> {
                // Same arguments as action 0, but fullScreen keeps the dialog's own default.
                ShareInfoDialog(
                    context,
                    fragment.getString(2131952821),
                    fragment.getString(2131953692),
                    fragment.getString(2131953345),
                    true
                ).show()
            }
        }
    }
}
