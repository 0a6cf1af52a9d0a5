/*
 * Builds the dark-themed subscription screen on top of BaseSubscriptionActivity. It supplies the
 * content view, the default bar color and the top spacer, plus the hooks that receive plan data
 * and results. updateSubscribeButtons sets the year and month selection state, onPlansLoaded fills
 * the price labels from ProductInfo, and showToast reports outcomes with an icon. The lazy binding
 * is created on first access from any of these members. initViews adds gradient text, underlines,
 * the continue animation, the rights list, and click handlers that call inherited actions such as
 * selectPlan, restoreSubscribe and onContinueClick.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.SubscriptionDarkBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.adapter.SubscriptionAdapter
import app.ads2.ToastHelper
import app.billing.ProductInfo
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars

class SubscriptionDarkActivity:BaseSubscriptionActivity() {
    companion object {
        const val DEFAULT_STATE = 0x00
    }

    override fun createContentView(): View = binding.root

    override fun initData() {}

    /**
     * An opaque ARGB color, returned to the base class as the default bar color.
     */
    override fun getDefaultBarColor(): Int = 0xff020107.toInt()

    /**
     * Hands the layout's top Space to the base class.
     */
    override fun getSpacer(): Space = binding.topSpace

    /**
     * Year and month selection are always opposite states. The badge icon and save text above the
     * year plan appear only when both flags are true, while yearPlanTv depends only on
     * isContentTextVisible. For example, (true, false) selects the year layout but hides the
     * badge, the save text and yearPlanTv.
     */
    override fun updateSubscribeButtons(isYearSelected: Boolean, isContentTextVisible: Boolean) {
        binding.apply {
            yearPlanLayout.isSelected = isYearSelected
            monthPlanTv.isSelected = !isYearSelected
            ivYearTop.isVisible = isYearSelected && isContentTextVisible
            tvYearSaveTop.isVisible = isYearSelected && isContentTextVisible
            yearPlanTv.isVisible = isContentTextVisible
        }
    }

    override fun onPlansLoaded(info: ProductInfo) {
        binding.apply {
            // The discount is formatted into the badge text, with a space appended after it.
            tvYearSaveTop.text = getString(2131952091, info.discount) + " "
            // YEAR and YEAR_TRIAL_3D both write yearPlanSaveTv, so list order decides which text
            // is shown: for plans [YEAR_TRIAL_3D, YEAR], the YEAR price text is the one left on
            // screen.
            for (item in info.plans) {
                val type = item.type
                val price = item.price
                when (type) {
                    SubscriptionType.MONTH -> monthPlanTv.text = getString(2131951923, price)
                    SubscriptionType.YEAR -> yearPlanSaveTv.text = getString(2131951813, price)
                    SubscriptionType.YEAR_TRIAL_3D -> {
                        yearPlanTv.text = getString(2131952547, price)
                        // The trial plan's save label shows a monthly figure that
                        // BillingRepository.getMonthlyPrice derives from the plan's micros amount
                        // and formatted price.
                        yearPlanSaveTv.text = getString(2131951735, BillingRepository.getMonthlyPrice(item.priceMicros, item.price))
                    }
                    // The 14-day trial and any other types leave every view untouched.
                    SubscriptionType.YEAR_TRIAL_14D -> {}
                    else -> {}
                }
            }
        }
    }

    override fun showToast(message: String, isSuccess: Boolean) {
        // The icon is chosen from isSuccess, and its negation is passed as the failure flag, so
        // one boolean drives both the message styling and the icon.
        ToastHelper.showToastWithStatusIcon(
            this@SubscriptionDarkActivity,
            false,
            message,
            !isSuccess,
            if (isSuccess) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }

    // Inflates the layout and fails with the missing view's resource name when a required child is absent
    private val binding: SubscriptionDarkBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_subscription_dark, null, false)
        // Views whose results are discarded are still required, and the lookup order decides which
        // missing id the exception reports.
        var id = R.id.bottom_split_line
        run {
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cancel_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.close_img
            val closeImg = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.continue_anim
            val continueAnim = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = R.id.continue_tv
            val continueTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.month_plan_tv
            val monthPlanTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.percent_space1
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.percent_space2
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.percent_space3
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.percent_space4
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.percent_space5
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.privacy_policy_tv
            val privacyPolicyTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.restore_tv
            val restoreTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.rights_mask
            val rightsMask = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.rights_recycler
            val rightsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.spike_left_img
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.spike_right_img
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.spike_tv
            val spikeTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.subscription_next_title_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.subscription_title_tv
            val subscriptionTitleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.term_of_use_tv
            val termOfUseTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.top_space
            val topSpace = ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.year_plan_layout
            val yearPlanLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.year_plan_save_tv
            val yearPlanSaveTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.year_plan_tv
            val yearPlanTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.year_save_tip_iv
            val yearSaveTipIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.year_save_tip_tv
            val yearSaveTipTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Only the captured views go into the binding, while the checked-only views, such as
            // the percent spaces and spike images, must exist but are not stored.
            return@lazy SubscriptionDarkBinding(
                view as ConstraintLayout,
                closeImg, continueAnim, continueTv, monthPlanTv, privacyPolicyTv,
                restoreTv, rightsMask, rightsRecycler, spikeTv, subscriptionTitleTv,
                termOfUseTv, topSpace, yearPlanLayout, yearPlanSaveTv, yearPlanTv,
                yearSaveTipIv, yearSaveTipTv
            )
        }
        throw NullPointerException(i_2.k("", "") + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false to both helpers keeps the bar icons light against the dark screen.
        window.setLightStatusBars(false)
        window.setLightNavigationBars(false)
    }

    override fun initViews() {
        super.initViews()
        // Despite the names, these are ARGB colors, not indices: -0x1 is 0xFFFFFFFF and -0x71ca is
        // 0xFFFF8E36, both opaque, forming a three-stop gradient whose two ends share a color.
        val colorLeftIndex = -0x1
        val colorMiddleIndex = -0x71ca
        val colorRightIndex = -0x1

        // The shader is rebuilt on every layout change, so the gradient's end follows the view's
        // current right edge.
        binding.spikeTv.addOnLayoutChangeListener { _, _, _, right, _, _, _, _, _ ->
            val shader: Shader = LinearGradient(
                0f, 0f,
                right.toFloat(), 0f,
                intArrayOf(colorLeftIndex, colorMiddleIndex, colorRightIndex),
                null, Shader.TileMode.CLAMP
            )
            with(binding.spikeTv) {
                // A shader on the paint colors all of the view's text, and postInvalidate
                // schedules a redraw with it.
                paint.shader = shader
                postInvalidate()
            }
        }

        // Six color stops are spread evenly from the title's left to right edge, because the
        // positions argument is null.
        binding.subscriptionTitleTv.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val shader: Shader = LinearGradient(
                left.toFloat(), 0f,
                right.toFloat(), 0f,
                intArrayOf(
                    0xffe5be8d.toInt(),
                    0xff86d4ea.toInt(),
                    0xff75b4d6.toInt(),
                    0xff89a7cd.toInt(),
                    0xfff4e1ea.toInt(),
                    0xffe6bf8d.toInt()
                ),
                null, Shader.TileMode.CLAMP
            )
            with(binding.subscriptionTitleTv) {
                paint.shader = shader
                postInvalidate()
            }
        }

        // The OR adds the underline flag while keeping every flag already set on the paint.
        binding.termOfUseTv.paint.flags = binding.termOfUseTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicyTv.paint.flags = binding.privacyPolicyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Resumes the Lottie animation on the continue button as soon as the views are set up.
        binding.continueAnim.resumeAnimation()

        binding.rightsRecycler.adapter = SubscriptionAdapter(false)

        // Closing simply finishes the activity.
        binding.closeImg.setOnClickListener { finish() }

        binding.restoreTv.setOnClickListener { restoreSubscribe() }

        binding.continueTv.setOnClickListener { onContinueClick() }

        binding.termOfUseTv.setOnClickListener { openTermsOfUse() }
        binding.privacyPolicyTv.setOnClickListener { openPrivacyPolicy() }

        // Tapping a plan passes its SubscriptionType to the inherited selectPlan.
        binding.yearPlanLayout.setOnClickListener { selectPlan(SubscriptionType.YEAR) }
        binding.monthPlanTv.setOnClickListener { selectPlan(SubscriptionType.MONTH) }
    }
}
