package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.office.ReaderLazyInitializer
import app.ui.TitledTextDialog

class DebugLifecycleDialogFunction : (View) -> Unit {
    val mode: Int
    val c: Context
    val fragment: DebugPageAndDialogFragment

    // The order of the arguments selects the action.
    constructor(c: Context, fragment: DebugPageAndDialogFragment) {
        mode = 1
        this.c = c
        this.fragment = fragment
    }

    constructor(fragment: DebugPageAndDialogFragment, c: Context) {
        mode = 0
        this.fragment = fragment
        this.c = c
    }

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.lifecycleScope.launch { showTranslateLoading(c) }
            }

            else -> {
                val dialog = TitledTextDialog(c, ReaderLazyInitializer(7))
                val title = fragment.getString(2131953418)
                dialog.setContent(fragment.getString(2131953416), title)
                val secondaryText = fragment.getString(2131952407)
                dialog.setSecondaryText(secondaryText)
                dialog.show()
            }
        }
    }
}
