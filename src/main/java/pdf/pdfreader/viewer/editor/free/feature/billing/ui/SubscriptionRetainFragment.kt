package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import bindings.SubscriptionRetainBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import pdf.pdfreader.viewer.editor.free.feature.billing.vm.SubscriptionViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.getStatusBarHeight
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView
import android.view.View
import androidx.viewbinding.ViewBindings
import kotlin.collections.i_2.k

class SubscriptionRetainFragment : BaseFragment2<SubscriptionRetainBinding>() {

    val viewModel by activityViewModels<SubscriptionViewModel>()

    companion object {
        init {
            k("", "")
            k("", "")
        }

        @JvmField
        val KEY_PAGE_COUNT = k("", "")
        @JvmField
        val KEY_TITLE = k("", "")
        @JvmField
        val KEY_ENTRY_TYPE = k("", "")
        @JvmField
        val KEY_IS_YEARLY = k("", "")
    }

    var pageCount = ""
    var planLabel = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubscriptionRetainBinding {
        val view = inflater.inflate(2131558703, container, false)
        // Holds the id being looked up, so a missing view can be named in the error.
        var id = 0
        run {
            id = 2131362360
            val restoreText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362509
            val closeImage = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131362592
            val lottieView = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = 2131362615
            val continueText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131363093
            val daysText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131363607
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131363608
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131363609
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131363610
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131363611
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131364433
            val priceText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131364607
            val laterText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131364746
            ViewBindings.findChildViewById<View>(view, id) as ReaderNestedScrollView? ?: return@run
            id = 2131364979
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131364980
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131364981
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131365083
            val headerText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131365237
            ViewBindings.findChildViewById<View>(view, id) as Guideline? ?: return@run
            id = 2131365254
            val spacer = ViewBindings.findChildViewById<View>(view, id) as Space? ?: return@run
            id = 2131365730
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131365731
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131365732
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131365733
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131365734
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = 2131365735
            val titleText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            return SubscriptionRetainBinding(
                view as ConstraintLayout, restoreText, closeImage, lottieView, continueText, daysText,
                priceText, laterText, headerText, spacer, titleText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(k("", "") + resourceName)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setupContent() {
        val pageCount = arguments?.getString(KEY_PAGE_COUNT)
        val title = arguments?.getString(KEY_TITLE)
        val entryType = arguments?.getString(KEY_ENTRY_TYPE)
        val isYearly = arguments?.getBoolean(KEY_IS_YEARLY, false)

        if (pageCount == null || title == null || entryType == null || isYearly == null) {
            viewModel.sendBackPressedEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
            return
        }
        this.pageCount = pageCount
        this.planLabel = if (isYearly) k("", "") else k("", "")

        binding.root.setOnClickListener { }
        activity?.let { activity ->
            binding.spacer.layoutParams = (binding.spacer.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = activity.getStatusBarHeight()
            }
        }
        viewModel.sendRetainPageShowedEvent(pageCount, isYearly)

        if (TextUtils.equals(entryType, k("", ""))) {
            binding.lottieView.playAnimation()
        }

        binding.headerText.addOnLayoutChangeListener(TextGradientLayoutListener(this, 2))

        binding.titleText.text = getString(R.string.s1563, pageCount)
        try {
            val days = pageCount.toInt()
            if (days <= 4) {
                binding.daysText.text = getString(R.string.hw_f2, pageCount)
            } else if (days <= 10) {
                binding.daysText.text = getString(R.string.cd_f2, pageCount)
            } else {
                binding.daysText.text = getString(R.string.ac_f2, pageCount)
            }
        } catch (t: Exception) {
            binding.daysText.text = getString(R.string.hw_f2, pageCount)
        }

        binding.priceText.text = getString(R.string.pricem, title)

        binding.closeImage.setOnViewClick {
            if (isYearly) {
                viewModel.sendCancelClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
            } else {
                viewModel.sendCancelClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
            }
            activity?.let { BaseSubscriptionActivity.closeRetainPage(it) }
        }

        binding.continueText.setOnViewClick { view ->
            if (isYearly) {
                viewModel.sendBtnClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN, year = true)
            } else {
                viewModel.sendBtnClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
            }
            (activity as? BaseSubscriptionActivity)?.startRetainPurchase(view, pageCount, planLabel)
        }
        binding.laterText.setOnViewClick {
            viewModel.sendSkipClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
            activity?.let { BaseSubscriptionActivity.closeRetainPage(it) }
        }
        binding.restoreText.setOnViewClick {
            viewModel.sendRestoreClickEvent(SubscriptionRetainPage.FREE_TRIAL_RETAIN, isYearly)
            (activity as? BaseSubscriptionActivity)?.startRestore()
        }
    }

    override fun initObserver() {
    }
}
