package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** A paywall of the subscription test that handles its retain page's events through StateCollector. */
class SubscriptionDarkTestO1Activity : BaseSubscriptionActivity() {

    override fun initData() {}

    override fun initViewModel() {
        super.initViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelFlowCollector(this@SubscriptionDarkTestO1Activity).run()
            }
        }
    }
}
