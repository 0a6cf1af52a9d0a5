/*
 * Runs a light-themed subscription paywall screen on top of BaseSubscriptionActivity, supplying
 * its layout, spacer, toast style and plan display through overrides. The view binding is built
 * lazily, with every required child checked, and its root becomes the content view. initViews then
 * styles the text and routes each click to a base-class action such as restoring, continuing or
 * choosing a plan. onPlansLoaded writes the prices and discount into the plan views, and
 * updateSubscribeButtons toggles their selection and the visibility of the savings hints.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.viewbinding.ViewBindings
import app.ads2.ToastHelper
import app.billing.ProductInfo
import databinding.ActivitySubscriptionLightBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.adapter.SubscriptionAdapter
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars

class SubscriptionLightActivity : BaseSubscriptionActivity() {
    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * Starts the screen with an explicit intent carrying two string extras; either extra may be
     * null, because both parameters are nullable.
     */
    object Starter {
        @JvmStatic
        fun start(context: Context, scene: String?, value: String?) {
            context.startActivity(Intent(context, SubscriptionLightActivity::class.java).apply {
                putExtra(i_2.k("", ""), scene)
                putExtra(i_2.k("", ""), value)
            })
        }
    }

    /**
     * Inflation happens on first access, for example from createContentView, and the view is
     * inflated with no parent. Each listed id must exist, or a NullPointerException names the
     * missing resource. Lookups whose result is thrown away only check that the view is present.
     * The root must be a ConstraintLayout, or the cast fails.
     */
    val binding: ActivitySubscriptionLightBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_subscription_light, null, false)

        // Looks up a required child view and fails with the missing id's resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    i_2.k("", "") + view.resources.getResourceName(id)
                )

        requireView<TextView>(R.id.bottom_split_line)
        requireView<TextView>(R.id.cancel_tv)
        val closeImg = requireView<AppCompatImageView>(R.id.close_img)
        val continueAnim = requireView<LottieAnimationView>(R.id.continue_anim)
        val continueTv = requireView<TextView>(R.id.continue_tv)
        val monthPlanTv = requireView<TextView>(R.id.month_plan_tv)
        requireView<Space>(R.id.percent_space1)
        requireView<Space>(R.id.percent_space2)
        requireView<Space>(R.id.percent_space3)
        requireView<Space>(R.id.percent_space4)
        requireView<Space>(R.id.percent_space5)
        val privacyPolicyTv = requireView<TextView>(R.id.privacy_policy_tv)
        val restoreTv = requireView<TextView>(R.id.restore_tv)
        val rightsMask = requireView<View>(R.id.rights_mask)
        val rightsRecycler = requireView<RecyclerView>(R.id.rights_recycler)
        requireView<AppCompatImageView>(R.id.spike_left_img)
        requireView<AppCompatImageView>(R.id.spike_right_img)
        val spikeTv = requireView<TextView>(R.id.spike_tv)
        requireView<TextView>(R.id.subscription_next_title_tv)
        requireView<TextView>(R.id.subscription_title_tv)
        val termOfUseTv = requireView<TextView>(R.id.term_of_use_tv)
        val topSpace = requireView<Space>(R.id.top_space)
        val yearPlanLayout = requireView<LinearLayout>(R.id.year_plan_layout)
        val yearPlanSaveTv = requireView<TextView>(R.id.year_plan_save_tv)
        val yearPlanTv = requireView<TextView>(R.id.year_plan_tv)
        val yearSaveTipIv = requireView<AppCompatImageView>(R.id.year_save_tip_iv)
        val yearSaveTipTv = requireView<TextView>(R.id.year_save_tip_tv)

        // Arguments are positional and several share a type, so swapping two TextViews would still
        // compile but bind the wrong views; the order must match the binding's constructor.
        ActivitySubscriptionLightBinding(
            view as ConstraintLayout,
            closeImg, continueAnim, continueTv, monthPlanTv, privacyPolicyTv,
            restoreTv, rightsMask, rightsRecycler, spikeTv, termOfUseTv,
            topSpace, yearPlanLayout, yearPlanSaveTv, yearPlanTv, yearSaveTipIv,
            yearSaveTipTv
        )
    }
    var currentMode: Int = DEFAULT_MODE

    override fun initData() {}

    override fun createContentView(): View = binding.root

    override fun initViews() {
        super.initViews()
        // The shader is rebuilt on every layout change because the gradient's end x is taken from
        // the new right coordinate. A null positions array spreads the three colours evenly, and
        // postInvalidate redraws the text with the new shader.
        binding.spikeTv.addOnLayoutChangeListener { _, _, _, right, _, _, _, _, _ ->
            binding.spikeTv.paint.shader = LinearGradient(
                0f, 0f, right.toFloat(), 0f, intArrayOf(-0x1, -0x71ca, -0x1), null, Shader.TileMode.CLAMP
            )
            binding.spikeTv.postInvalidate()
        }

        // OR-ing the flag adds the underline while keeping any paint flags already set.
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags = binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.continueAnim.resumeAnimation()
        binding.rightsRecycler.adapter = SubscriptionAdapter(true)
        // Each click only delegates to a base-class method; this class holds no purchase state of
        // its own.
        binding.closeImg.setOnClickListener { onBackPressedFallback() }
        binding.restoreTv.setOnClickListener { restoreSubscribe() }
        binding.continueTv.setOnClickListener { onContinueClick() }
        binding.termOfUseTv.setOnClickListener { openTermsOfUse() }
        binding.privacyPolicyTv.setOnClickListener { openPrivacyPolicy() }
        binding.yearPlanLayout.setOnClickListener { selectPlan(SubscriptionType.YEAR) }
        binding.monthPlanTv.setOnClickListener { selectPlan(SubscriptionType.MONTH) }
    }

    override fun getSpacer(): Space {
        return binding.topSpace
    }

    /**
     * Example: monthSelected=true with showSavings=true selects the year layout, deselects the
     * month text and shows both tip views and the save text. With showSavings=false all three
     * savings views are hidden whatever the selection.
     */
    override fun updateSubscribeButtons(monthSelected: Boolean, showSavings: Boolean) {
        binding.yearPlanLayout.isSelected = monthSelected
        binding.monthPlanTv.isSelected = !monthSelected
        binding.yearSaveTipTv.visibility = if (monthSelected && showSavings) View.VISIBLE else View.GONE
        binding.yearSaveTipIv.visibility = if (monthSelected && showSavings) View.VISIBLE else View.GONE
        binding.yearPlanSaveTv.visibility = if (showSavings) View.VISIBLE else View.GONE
    }

    /**
     * The discount tip is set even when the plan list is empty, in which case the price texts stay
     * as they were.
     */
    override fun onPlansLoaded(info: ProductInfo) {
        binding.yearSaveTipTv.text = getString(2131952310, info.discount)
        // If two plans share a type, the later one in the list overwrites the earlier one's text.
        info.plans.forEach {
            // Branches follow the declaration order of SubscriptionType
            when (it.type.ordinal) {
                0 -> {
                    binding.monthPlanTv.text = getString(2131951923, it.price)
                }

                1 -> {
                    binding.yearPlanTv.text = getString(2131951813, it.price)
                }

                // This branch fills the save text inside the year layout with a monthly figure
                // computed from the plan's micros price and its formatted price.
                2 -> {
                    binding.yearPlanSaveTv.text = getString(2131951735, BillingRepository.getMonthlyPrice(it.priceMicros, it.price))
                }

                else -> {}
            }
        }
    }

    /**
     * The icon follows the success flag, and the inverse of that flag is passed as the fourth
     * argument.
     */
    override fun showToast(message: String, success: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this,
            true,
            message,
            !success,
            if (success) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    /**
     * The light status and navigation bar appearance is applied after the base onCreate has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLightStatusBars(true)
        window.setLightNavigationBars(true)
    }

}
