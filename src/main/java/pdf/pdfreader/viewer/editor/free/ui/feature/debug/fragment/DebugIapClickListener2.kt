package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.AdvancedFormBinding
import kotlinx.coroutines.launch

class DebugIapClickListener2(
    private val fragment: DebugSwitchFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val f = fragment as DebugIAPConfigFragment
                // Only start a new job when none is currently running
                if (f.restoreJob?.isActive == true) return
                f.restoreJob = f.lifecycleScope.launch(f.errorHandler) {
                    f.initViewCoroutine()
                }
            }
            else -> {
                val f = fragment as DebugPageAndDialogFragment2
                (f.binding!! as AdvancedFormBinding).progressTextView.text = ""
            }
        }
    }
}
