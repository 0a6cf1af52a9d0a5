package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FilterPopupBinding
import kotlinx.coroutines.launch

fun ImageAdjustActivity.showAIFilterUnlockTips(toolsBinding: FilterPopupBinding) {
    lifecycleScope.launch {
        repeatOnLifecycle(state = Lifecycle.State.STARTED, block = { collectAiFilterUnlockTips(this@showAIFilterUnlockTips, toolsBinding) })
    }
}
