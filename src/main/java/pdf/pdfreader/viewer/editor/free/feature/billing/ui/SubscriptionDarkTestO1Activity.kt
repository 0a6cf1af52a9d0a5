package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.view.View
import android.view.ViewStub
import android.widget.Space
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import option.OptionItemBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * A paywall of the subscription test (activity_layout): its pager turns by itself, and it handles
 * its retain page's events through StateCollector.
 */
class SubscriptionDarkTestO1Activity : BaseSubscriptionActivity() {

    /** The views of the page that its helpers reach. */
    class Binding(val root: View) {
        val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
        val spacer: Space = root.findViewById(R.id.space)
        val overlayStub: ViewStub = root.findViewById(R.id.pay_sku_layout)
    }

    val binding: Binding by lazy { Binding(layoutInflater.inflate(R.layout.activity_layout, null, false)) }

    /** The purchase overlay was inflated from its stub. */
    var isStubInflated = false

    var stubBinding: OptionItemBinding? = null

    override fun createContentView(): View = binding.root

    override fun getSpacer(): Space = binding.spacer

    override fun initData() {}

    override fun initViews() {
        super.initViews()
        binding.overlayStub.setOnInflateListener(SubscriptionStubInflateListener(this))
        lifecycleScope.launch { AutoScrollStarter(this@SubscriptionDarkTestO1Activity).run() }
    }

    fun scrollToPage(pager: ViewPager2, page: Int) {
        pager.setCurrentItem(page, true)
    }

    override fun initViewModel() {
        super.initViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelFlowCollector(this@SubscriptionDarkTestO1Activity).run()
            }
        }
    }
}
