package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DebugCoroutineLaunchFunction(
    val fragment: DebugPageAndDialogFragment,
    val c: Context,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.lifecycleScope.launch { showTranslateProgress(this, c) }
    }
}
