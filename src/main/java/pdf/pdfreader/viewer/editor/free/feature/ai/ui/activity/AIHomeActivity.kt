/*
 * Runs the AI tools home screen: four tool cards, a toolbar showing online or offline status, and
 * a banner that changes with purchase state and remaining free uses. initViews wires the clicks
 * and fits the card titles once the first layout pass is done. onBindViews keeps the network label
 * in step with the application's network flow while the screen is started. Every entry path ends
 * in launchChooseFile, which opens the PDF picker or the subscription screen. onTagSelected may
 * first show an ActionDialog whose action sets pendingJump, and onResume uses that flag to go on
 * to the picker.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import app.dialogs.ActionDialog
import analytics.AnalyticsTracker
import analytics.AppOpenTracker
import analytics.ReaderEventLogger
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.AiHomeBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.timer.AppFlags
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.AIChooseFileParams
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.AIJumpTarget
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.billing.ProductInfo
import source.SourceNames
import text.span.CenteredImageSpan
import app.state2.AIQuickTags
import app.analytics.EventLogger
import app.dialogs2.InfoDialog
import app.ads2.DemoFiles
import app.ads2.IntentUtils
import app.ads2.PendingTask
import app.ads2.PrefsHelper
import app.ads2.ToastHelper

class AIHomeActivity : AISimpleSubscriptionActivity() {

    /**
     * Inflated on first access; createContentView returns its contentLayout, so this one binding
     * backs every view the activity touches.
     */
    val binding: AiHomeBinding by lazy { AiHomeBinding.inflate(layoutInflater) }
    /**
     * Passed with every quick-tag analytics call made from this screen.
     */
    private val sourceName = kotlin.collections.i_2.k("", "")

    /**
     * Holds the hType of each tag already reported as clicked; add returns false for a duplicate,
     * so each type logs its click at most once per activity instance.
     */
    private val reportedTypes = mutableSetOf<Int>()

    /**
     * Sets the size on the view's own Paint before measuring, so the paint is changed as a side
     * effect; applyTextSizes runs after every measurement and sets the final size.
     */
    private fun measureTextWidth(textView: AppCompatTextView, textSize: Float, text: String): Float {
        val paint = textView.paint
        paint.textSize = textSize
        return paint.measureText(text)
    }

    val isNewLayout: Boolean by lazy { true }
    /**
     * Set to true by the ActionDialog action in onTagSelected, then read and always cleared in
     * onResume.
     */
    var pendingJump = false
    /**
     * Cleared by the dialog's dismiss listener, so onDestroy only dismisses a dialog that still
     * exists.
     */
    private var dialog: ActionDialog? = null
    /**
     * Starts at 17 and is replaced by each onTagSelected; the toolbar ask and upload buttons, the
     * start entry and the banner buttons all reuse it.
     */
    private var selectedTagId: Int = 17
    /**
     * initLayout sends its event only when this is 2.
     */
    var currentStep = 1
    /**
     * Cancelled and set to null in both onResume and onDestroy.
     */
    var pendingRequest: PendingTask? = null
    override fun getLayoutResId() = 0

    override fun initViews() {
        // From API 35 the root is padded at the bottom by the navigation bar inset; the insets are
        // returned unconsumed so child views still receive them.
        if (VersionExtensions.isAtLeast(Build.VERSION_CODES.VANILLA_ICE_CREAM)) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.rootLayout.setPadding(binding.rootLayout.paddingLeft, binding.rootLayout.paddingTop, binding.rootLayout.paddingRight, bottomInset)
                insets
            }
        }
        // Before layout the title views report a width of 0, so fitting waits for a pass in which
        // all four titles have real widths.
        binding.toolsContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Returning early keeps the listener registered, so the next layout pass tries
                // again.
                if (binding.firstToolTitle.width <= 0 || binding.secondToolTitle.width <= 0 ||
                    binding.thirdToolTitle.width <= 0 || binding.fourthToolTitle.width <= 0
                ) return

                // Each title must fit in its view width minus this padding and the 3px spacing;
                // for example, a 200px title view with 104px of padding leaves 93px for the
                // measured text.
                val padding = resources.getDimensionPixelSize(R.dimen.dp_52)

                val baseNormal = resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
                val baseSmall = resources.getDimensionPixelSize(R.dimen.sp_13).toFloat()
                val baseTiny = resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
                val spacing = 3f

                // True when every tool title fits its view at the given text size
                fun titlesFit(textSize: Float): Boolean =
                    !(measureTextWidth(binding.firstToolTitle, textSize, getString(R.string.str_ai_instant_answer)) + spacing
                            > binding.firstToolTitle.width - padding) &&
                    !(measureTextWidth(binding.secondToolTitle, textSize, getTitleForMode()) + spacing
                            > binding.secondToolTitle.width - padding) &&
                    !(measureTextWidth(binding.thirdToolTitle, textSize, getString(R.string.str_chat_with_pdf)) + spacing
                            > binding.thirdToolTitle.width - padding) &&
                    !(measureTextWidth(binding.fourthToolTitle, textSize, getString(R.string.str_ask_draw_sketch)) + spacing
                            > binding.fourthToolTitle.width - padding)

                fun applyTextSizes(titleSize: Float, descSize: Float) {
                    binding.firstToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                    binding.firstToolDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize)
                    binding.secondToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                    binding.secondToolDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize)
                    binding.thirdToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                    binding.thirdToolDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize)
                    binding.fourthToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                    binding.fourthToolDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize)
                }

                // Shrink to the smaller pair only when a title overflows at the normal size and fits at the smaller one
                if (titlesFit(baseNormal)) {
                    applyTextSizes(baseNormal, baseSmall)
                } else if (titlesFit(baseSmall)) {
                    applyTextSizes(baseSmall, baseTiny)
                } else {
                    // When no title set fits even at the small size, the normal pair is kept
                    // instead of going down to the tiny size.
                    applyTextSizes(baseNormal, baseSmall)
                }

                // The texts set here are the same strings that were measured above, with the
                // second title taken from getTitleForMode, so the sizes chosen match what is
                // shown.
                binding.firstToolTitle.setText(R.string.str_ai_instant_answer)
                binding.firstToolDesc.setText(R.string.str_view_summaries)
                binding.secondToolTitle.setText(getTitleForMode())
                binding.secondToolDesc.setText(if (isNewLayout) getString(R.string.str_ai_tools_sub_2) else getString(R.string.str_type_question_get_answer))

                binding.thirdToolTitle.setText(R.string.str_chat_with_pdf)
                binding.thirdToolDesc.setText(R.string.str_page_finder)

                binding.fourthToolTitle.setText(R.string.str_ask_draw_sketch)
                binding.fourthToolDesc.setText(R.string.str_explain_image)

                // Removing the listener after a successful pass makes the fitting run only once.
                binding.toolsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


        if (ContextExtensions.isDarkMode(this@AIHomeActivity)) {
            binding.backgroundImage.setImageResource(R.drawable.bg_star_dark)
        } else {
            binding.backgroundImage.setImageResource(R.drawable.bg_star_light)
        }

        binding.toolbar.backButton.setOnViewClick { finish() }
        // The toolbar buttons use whichever tag was last selected, while each card passes its own
        // fixed id to onTagSelected, which stores it as the new selection.
        binding.toolbar.askButton.setOnViewClick { onTagSelected(selectedTagId) }
        binding.toolbar.uploadButton.setOnViewClick { launchChooseFile(selectedTagId) }
        binding.firstToolCard.setOnViewClick { onTagSelected(13) }
        binding.secondToolCard.setOnViewClick { onTagSelected(15) }
        binding.thirdToolCard.setOnViewClick { onTagSelected(16) }
        binding.fourthToolCard.setOnViewClick { onTagSelected(if (isNewLayout) 33 else 14) }
        binding.animatedCounter.setFrom(600)
        binding.startEntry.setOnViewClick { launchChooseFile(selectedTagId) }
        // Sets the banner for the first time; onResume and initLayout refresh it again later.
        updateBannerState()
    }

    override fun onBindViews() {
        super.onBindViews()
        // repeatOnLifecycle restarts this block each time the activity reaches STARTED and cancels
        // it on stop.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A direct check sets the label on every start, then the collector below updates
                // it for each network type the flow emits.
                binding.toolbar.networkStatus.isSelected = NetworkUtils.isNetworkAvailable(this@AIHomeActivity)
                binding.toolbar.networkStatus.text =
                    if (binding.toolbar.networkStatus.isSelected) getString(R.string.common_online_status) else getString(
                        R.string.common_offline_status
                    )

                ReaderPdfApplication.getInstance().networkTypeFlow.collect { type ->
                    val isAvailable = (type != NetworkType.NETWORK_NULL)
                    binding.toolbar.networkStatus.isSelected = isAvailable
                    binding.toolbar.networkStatus.text = if (binding.toolbar.networkStatus.isSelected) getString(R.string.common_online_status) else getString(R.string.common_offline_status)
                }
            }
        }
    }

    override fun initLayout() {
        if (currentStep == 2) {
            AnalyticsTracker.sendEvent(kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
        }
        updateBannerState()
    }

    /**
     * Product details are not used on this screen.
     */
    override fun onProductsLoaded(info: ProductInfo) {}
    /**
     * Provides the second card's title for both the width check and the display, so the two always
     * use the same string.
     */
    private fun getTitleForMode(): String {
        return when {
            isNewLayout -> getString(R.string.str_ai_assitant_invitation)
            else -> getString(R.string.str_device_compatible)
        }
    }

    override fun initData() {
    }


    var launchSource = kotlin.collections.i_2.k("", "")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the source is already set for anything super.onCreate
        // runs; a missing extra falls back to a default value.
        launchSource = this.intent.getStringExtra(kotlin.collections.i_2.k("", "")) ?: kotlin.collections.i_2.k("", "")
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        // The navigation bar is hidden only when the flag asks for it and the device actually has
        // one.
        if (hideNavigationBar && ImmersionBar.hasNavigationBar(this)) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar.titleBar(binding.titleBar)
        immersionBar.fullScreen(false)
        // Dark status and navigation icons are used in light mode and light ones in dark mode.
        immersionBar.statusBarDarkFont(!ContextExtensions.isDarkMode(this))
        immersionBar.navigationBarDarkIcon(!ContextExtensions.isDarkMode(this))
        immersionBar.navigationBarColor(R.color.ai_home_navigation_bar)
        immersionBar.transparentStatusBar()
        immersionBar.init()
        // Both events are logged only when SourceNames maps the launch source to an event name; a
        // null result skips them.
        SourceNames.eventNameOf(launchSource)?.let { eventName ->
            EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
            EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), eventName, false)
        }
        // The same ids that the four cards pass to onTagSelected; each one that createTagByType
        // resolves is logged once as used when the screen is created.
        val tagTypes = arrayListOf(13, 15, 16)
        if (isNewLayout) {
            binding.headerImage.setImageResource(R.drawable.bg_rewrite_btn_3)
            tagTypes.add(33)
        } else {
            tagTypes.add(14)
        }
        for (type in tagTypes) {
            AIQuickTags.createTagByType(this, type)?.let { tag ->
                AnalyticsTracker.logAiQuickTagUsed(tag, sourceName)
            }
        }
        AppOpenTracker.logEvent(kotlin.collections.i_2.k("", ""))

    }

    /**
     * Dismisses any dialog still showing, stops running animations and cancels the pending task,
     * so none of them outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        if (binding.upgradeAnimation.isAnimating) {
            binding.upgradeAnimation.cancelAnimation()
        }
        if (binding.entryAnimation.isAnimating) {
            binding.entryAnimation.cancelAnimation()
        }
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
       pendingRequest?.cancel()
        pendingRequest = null
    }

    override fun onResume() {
        super.onResume()
        // The banner is refreshed on every resume so it shows purchases or used-up credits after
        // the user returns from another screen.
        updateBannerState()
        // Continues to the picker only when the dialog's action ran before the user left and the
        // redirect check now passes.
        if (ContextExtensions.shouldRedirect(this) && pendingJump) {
            launchChooseFile(selectedTagId)
        }
        if (AppFlags.pendingInfoDialog) {
            // The flag is cleared before showing, so the info dialog appears at most once even if
            // show throws; any exception from show is ignored.
            AppFlags.pendingInfoDialog = false
            try {
                InfoDialog(this).show()
            } catch (_: Exception) {
            }
        }
        // Cleared on every resume, so a pending jump is attempted at most once.
        pendingJump = false
        pendingRequest?.cancel()
        pendingRequest = null

    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        // A failure message gets the warning icon and a success message gets the success icon.
        ToastHelper.showToastWithStatusIcon(
            this,
            false,
            message,
            isSuccess,
            if (!isSuccess) R.drawable.ic_warning
            else R.drawable.ic_success
        )
    }

    fun onTagSelected(tagId: Int) {
        selectedTagId = tagId
        // Tags that createTagByType cannot build are not reported, but the selection is still
        // stored.
        AIQuickTags.createTagByType(this, tagId)?.also { tag ->
            if (reportedTypes.add(tag.hType)) {
                AnalyticsTracker.logAiQuickTagClick(tag, sourceName)
            }
        }

        // When the redirect check passes, the file-access dialog is skipped and the picker opens
        // at once.
        if (ContextExtensions.shouldRedirect(this)) {
            launchChooseFile(tagId)
            return
        }

        // Ask for file access only when no user file outside the demo folder is known
        val shouldShow = when {
            // The dialog is never shown below Android 11; each later branch looks at a different
            // file source, and any file outside the demo folder skips the dialog.
            !IntentUtils.isAndroid11OrLater() -> false

            FileRepository.getFirstTypeSnapshot()
                .any { !DemoFiles.isInDemoDir(it.path) } -> false

            FileRepository.getPdfPreviewsSnapshot()
                .any { !DemoFiles.isInDemoDir(it.path) } -> false

            // Only entries whose path contains a fixed substring are checked here; for example, if
            // every source holds only demo files, the else branch returns true.
            FileRepository.secondTypeFlow.value
                .filter { it.path?.contains(kotlin.collections.i_2.k("", "")) == true }
                .any { !DemoFiles.isInDemoDir(it.path) } -> false

            else -> true
        }

        if (shouldShow) {
            // The dialog's action only sets pendingJump; the picker opens later from onResume, and
            // only if the redirect check passes by then.
            dialog = ActionDialog(
                this, 1
            ) { pendingJump = true }.apply { setOnDismissListener { dialog = null } }
            // The screen names are set before logPreviewLaunch so that the log call records them.
            ReaderEventLogger.previousScreen = kotlin.collections.i_2.k("", "")
            ReaderEventLogger.currentScreen = kotlin.collections.i_2.k("", "")
        ReaderEventLogger.logPreviewLaunch(this)
            dialog?.show()
        } else {
            launchChooseFile(tagId)
        }
    }

    /**
     * Chooses between three states: purchased shows only the start entry; not purchased with
     * remaining uses adds the trial banner; no uses left shows the upgrade card and the later
     * button.
     */
    fun updateBannerState() {
        val isSub = BillingConfigImpl.isPurchased()
        if (isSub) {
            binding.trialBanner.container.visibility = View.GONE
            binding.startEntry.visibility = View.VISIBLE
            binding.upgradeCard.visibility = View.GONE
            binding.laterButton.visibility = View.GONE
            binding.entryAnimation.playAnimation()
        } else {
            val noAds = PrefsHelper.getRemainingCount(this)
            if (noAds > 0) {
                // The singular string is used only for exactly 1; for example, 3 uses
                // prime_time_remain_pl with the text 3.
                binding.trialBanner.remainText.text = if (noAds == 1) getString(R.string.prime_time_remain_sing, "$noAds") else getString(R.string.prime_time_remain_pl, "$noAds")
                binding.trialBanner.useButton.setOnViewClick {
                    launchChooseFile(selectedTagId)
                }
                binding.trialBanner.useButton.text = AiHelper2.buildActionText(this, binding.trialBanner.useButton)
                binding.trialBanner.container.visibility = View.VISIBLE
                binding.startEntry.visibility = View.VISIBLE
                binding.upgradeCard.visibility = View.GONE
                binding.laterButton.visibility = View.GONE
                binding.entryAnimation.playAnimation()
            } else {
                binding.trialBanner.container.visibility = View.GONE
                binding.startEntry.visibility = View.GONE
                // These events fire only when the upgrade card was not already visible, so
                // repeated refreshes from onResume do not log them again while the card stays
                // shown.
                if (binding.upgradeCard.visibility != View.VISIBLE) {
                    EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""),
                        kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
                    EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""),
                        kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
                }
                binding.upgradeCard.visibility = View.VISIBLE
                binding.laterButton.visibility = View.VISIBLE
                binding.upgradeAnimation.playAnimation()
                val ctx = binding.toolsHint.context
                val sentence = getString(R.string.str_third_tools_appears, "")
                // A trailing space is added so the span from length-1 to length puts the lock
                // image in place of that space at the end of the sentence.
                binding.toolsHint.text = SpannableString("$sentence ").apply {
                    setSpan(
                        CenteredImageSpan(ctx, R.drawable.ic_aio_lock),
                        length - 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Trial eligibility selects the title and subtitle here, and it is checked again
                // below for the explore-plans text.
                if (BillingConfigImpl.isTrialEligible(this)) {
                    binding.upgradeTitle.text=getString(R.string.txt_free_trail_account)
                    binding.upgradeSubtitle.text=getString(R.string.str_7_days_free_no_ads)
                } else {
                    binding.upgradeTitle.text=getString(R.string.str_create_free_account)
                    binding.upgradeSubtitle.text=getString(R.string.str_unlock_all_plus_ads)
                }

                binding.explorePlansText.text = if (BillingConfigImpl.isTrialEligible(this)) getString(R.string.str_explore_7day_plans, kotlin.collections.i_2.k("", "")) else getString(R.string.str_explore_plans)
                // In this state there is no purchase and no remaining use, so launchChooseFile
                // sends the user to the subscription screen.
                binding.upgradeButton.setOnViewClick {
                    logEntryClick(kotlin.collections.i_2.k("", ""))
                    launchChooseFile(selectedTagId)
                }

                binding.laterButton.setOnViewClick {
                    finish()
                }
            }
        }
    }

    /**
     * Logs two events; only the second one carries the given label.
     */
    fun logEntryClick(label: String) {
        EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""),
            kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
        EventLogger.logEvent(this, kotlin.collections.i_2.k("", ""),
            kotlin.collections.i_2.k("", ""), label, false)
    }


    override fun createContentView(): View = binding.contentLayout

    /**
     * Opens the picker when there is a purchase or at least one remaining use; otherwise it opens
     * the subscription screen. A tag that cannot be built is passed on as null.
     */
    fun launchChooseFile(tagId: Int) {
        val count = PrefsHelper.getRemainingCount(this)
        val tag = AIQuickTags.createTagByType(this, tagId)
        if (BillingConfigImpl.isPurchased() || count > 0) {
            PDFChooseActivity.start(
                this@AIHomeActivity,
                ToolsType.AI_UPLOAD,
                tagId,
                launchSource,
                tag
            )
        } else {
            // The jump target names PDFChooseActivity with the same upload type, tag id, source
            // and tag that the direct route uses.
            BaseSubscriptionActivity.launchAIO(
                this,
                kotlin.collections.i_2.k("", ""),
                launchSource,
                AIJumpTarget(
                    PDFChooseActivity::class.java,
                    aiChooseFileParams = AIChooseFileParams(
                        ToolsType.AI_UPLOAD,
                        tagId,
                        launchSource,
                        tag
                    )
                )
            )
        }
    }


}
