/*
 * Shows a full-screen dialog with a two-page guide, and keeps its tab labels, arrows, title and
 * icon selection in step with the ViewPager2 page. inflateContent builds the GuideBinding by
 * looking up each view by id. bindViews then wires the pager, its page-change callback and every
 * click handler against that binding, so the binding must already exist or nothing is wired. Every
 * page move, whether from a tap, an arrow or a swipe, ends in selectPage, which moves the pager
 * and restyles the controls for page 0 or 1. The page callback also plays the Lottie animation on
 * the selected page and rewinds the other one, and orientation changes swap which side layout is
 * shown.
 */
package app.guide

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ControlsBinding
import app.binding.GuideBinding
import app.dialog.BaseDialog
import androidx.core.content.res.ResourcesCompat
import app.pager.GuidePagerAdapter
import app.utils.ViewUtils
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf_editor.widget.RoundedCornerFrameLayout
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class GuideSheet(private val hostContext: Context) : BaseDialog(hostContext, 0) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Receives action(0) or action(1) from the action buttons, and only for the page that is
     * currently shown.
     */
    var host: ReaderPreviewActivity.GuideCallback? = null
    /**
     * Set only by inflateContent; every method that reads it returns early while it is null.
     */
    private var binding: GuideBinding? = null

    override fun getLayoutId(): Int = R.layout.layout_guide

    override fun isFullScreen() = true

    override fun bindViews() {

        // Without a binding, no listener or adapter is attached and the sheet stays inert.
        val activeBinding = binding ?: return

        with(activeBinding) {
            updateOrientationVisibility(currentOrientation())
            // Posted so the tab styling is applied for whatever page the pager holds once this
            // setup pass has finished.
            controls.contentLayout.post {
                selectPage(pager.currentItem, false)
            }

            // With two pages, a limit of 1 keeps the neighbouring page laid out, so
            // restartAnimation can find its view and rewind its animation.
            pager.offscreenPageLimit = 1
            pager.adapter = GuidePagerAdapter()
            // The callback routes every swipe back through selectPage and restartAnimation.
            pager.registerOnPageChangeCallback(
                PageChangeListener(
                    pager = pager,
                    sheet = this@GuideSheet
                )
            )
            // Queued after the adapter is set, so the pager starts on page 0 with page 0 styling.
            pager.post { selectPage(DEFAULT_MODE, false) }

            // The smooth flag is true only when page 0 is already current, so the call just
            // restyles; from page 1 it jumps without animating.
            tvShowFirst.setOnViewClick {
                selectPage(DEFAULT_MODE, pager.currentItem == DEFAULT_MODE)
            }
            tvShowSecond.setOnViewClick {
                selectPage(1, pager.currentItem == 1)
            }
            // Each action button fires only while its own page is shown; on the other page a tap
            // does nothing.
            tvActionFirst.setOnViewClick { if (DEFAULT_MODE == pager.currentItem) host?.action(0) }
            tvActionSecond.setOnViewClick { if (1 == pager.currentItem) host?.action(1) }

            with(controls) {
                // The pages run from 0 to 1, so from page 1 the left tab steps to 0 and on page 0
                // it is ignored.
                tvLeftTab.setOnViewClick {
                    if (pager.currentItem != DEFAULT_MODE) {
                        pager.currentItem = pager.currentItem - 1
                    }
                }
                // Mirrors the left tab: from page 0 it steps to 1, and on page 1 it is ignored.
                tvRightTab.setOnViewClick {
                    if (pager.currentItem != 1) {
                        pager.currentItem = pager.currentItem + 1
                    }
                }
                tvDone.setOnViewClick {
                    dismiss()
                }
            }

        }
    }

    private fun currentOrientation(): Int = context.resources.configuration.orientation

    override fun isCancelableOnBack() = true

    override fun getHeightRatio() = 0.6f

    /**
     * Both the pager position and the styling of the tabs, arrows, title and icons are driven from
     * here.
     */
    private fun selectPage(target: Int, smooth: Boolean) {
        val bind = binding ?: return
        val pager = bind.pager
        // A smooth move animates the scroll; otherwise the pager jumps straight to the target.
        if (smooth) {
            pager.currentItem = target
        } else {
            pager.setCurrentItem(target, false)
        }

        with(bind) {
            val indicator = tvTitle
            val icons = this.icons
            val controls = this.controls
            val tabTraining = icons.first
            val tabHowIs = icons.second
            val leftCtrl = controls.tvLeftTab
            val rightCtrl = controls.tvRightTab
            val rightArrow = controls.ivRightArrow
            val leftArrow = controls.ivLeftArrow

            // For a target other than 0 or 1 the pager still moves but the controls keep their
            // previous styling.
            when (target) {
                // For page 0 the left arrow shows, the left tab gets the non-regular font, the
                // title becomes tab_training and the first icon is selected.
                DEFAULT_MODE -> {
                    ViewUtils.showView(leftArrow)
                    leftCtrl.typeface = ResourcesCompat.getFont(context, R.font.samsung_sharp_sans)
                    rightCtrl.typeface = ResourcesCompat.getFont(context, R.font.samsung_sharp_sans_regular)
                    ViewUtils.hideView(rightArrow)
                    indicator.setText(R.string.tab_training)
                    tabTraining.isSelected = true
                    tabHowIs.isSelected = false
                }

                // For page 1 the states are reversed: the right arrow shows, the right tab gets
                // the non-regular font and the second icon is selected.
                1 -> {
                    ViewUtils.hideView(leftArrow)
                    ViewUtils.showView(rightArrow)
                    rightCtrl.typeface = ResourcesCompat.getFont(context, R.font.samsung_sharp_sans)
                    leftCtrl.typeface = ResourcesCompat.getFont(context, R.font.samsung_sharp_sans_regular)
                    indicator.setText(R.string.tab_how_to_use)
                    tabHowIs.isSelected = true
                    tabTraining.isSelected = false
                }
            }
        }
    }

    /** Moves to page [target] (the close arrow's "next" goes to page 1). */
    fun goToPage(target: Int, smooth: Boolean) = selectPage(target, smooth)

    /** Moves to page [target] at once. */
    fun setCurrentPage(target: Int) = selectPage(target, false)

    /**
     * Plays the animation on the page at position and rewinds the other page, so each visit to a
     * page starts its animation from the beginning.
     */
    private fun restartAnimation(position: Int) {
        val activityContext = ContextExtensions.getActivity(context)
        // The animations are not touched once the hosting activity is finishing; a context with no
        // activity behind it still goes ahead.
        if (activityContext != null && activityContext.isFinishingOrDestroyed()) {
            return
        }

        val currentBinding = binding ?: return
        // ViewPager2 holds its pages in a RecyclerView as its first child, and page views are
        // found through that RecyclerView's layout manager.
        val pagerContainer = (currentBinding.pager.getChildAt(0) as? RecyclerView) ?: return

        val previousHolder = pagerContainer.getLayoutManager()
            ?.findViewByPosition(position)

        (previousHolder?.findViewById<LottieAnimationView>(R.id.animationView))?.playAnimation()

        // Only two pages exist, so the other page is derived directly: position 1 gives 0, and
        // position 0 gives 1.
        val targetPosition = if (position == 0) 1 else 0
        val targetView = pagerContainer.getLayoutManager()
            ?.findViewByPosition(targetPosition)

        val targetAnimView = targetView?.findViewById<LottieAnimationView>(R.id.animationView)
        // The view is rewound to frame 0 before being paused, so it shows the first frame until it
        // is selected again.
        targetAnimView?.setProgress(0f)
        targetAnimView?.pauseAnimation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Visibility is switched before super runs, so the layout matching the new orientation is
        // the one in place afterwards.
        binding?.updateOrientationVisibility(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
        // The styling is reapplied after the relayout for the page that is current at that time.
        binding?.let { current ->
            current.controls.contentLayout.post {
                selectPage(current.pager.currentItem, false)
            }
        }
    }

    // Inflates the layout and binds its views; a missing view raises an NPE naming its id
    override fun inflateContent(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(R.layout.layout_guide, group, false)
        // Holds the id of the last view looked up, so the exception at the end names the view
        // whose lookup stopped the block.
        var missingId = R.id.barrier
        run bind@{
            // The barrier and preview_container are only checked for presence; neither is kept in
            // the binding.
            if (ViewLookup.find(R.id.barrier, view) as Barrier? == null) return@bind
            missingId = R.id.layout_icons
            val iconsView = ViewLookup.find(R.id.layout_icons, view) ?: return@bind
            var iconId = R.id.iv_icon_first
            val ivIconFirst = ViewLookup.find(R.id.iv_icon_first, iconsView) as ImageView?
            var ivIconSecond: ImageView? = null
            // The icon row tracks its own missing id and throws at once, naming iv_icon_first or
            // iv_icon_second, rather than falling through to the outer exception.
            if (ivIconFirst != null) {
                iconId = R.id.iv_icon_second
                ivIconSecond = ViewLookup.find(R.id.iv_icon_second, iconsView) as ImageView?
            }
            if (ivIconFirst == null || ivIconSecond == null) {
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpAGh4SQk6IA==", "GJ1GtXMs") +
                        iconsView.resources.getResourceName(iconId)
                )
            }
            val icons = GuideBinding.Icons(iconsView as LinearLayout, ivIconFirst, ivIconSecond)
            missingId = R.id.preview_container
            if (ViewLookup.find(R.id.preview_container, view) as RoundedCornerFrameLayout? == null) return@bind
            missingId = R.id.tv_action_first
            val tvActionFirst = ViewLookup.find(R.id.tv_action_first, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_action_second
            val tvActionSecond = ViewLookup.find(R.id.tv_action_second, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_title
            val tvTitle = ViewLookup.find(R.id.tv_title, view) as TextView? ?: return@bind
            missingId = R.id.tv_show_first
            val tvShowFirst = ViewLookup.find(R.id.tv_show_first, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_show_second
            val tvShowSecond = ViewLookup.find(R.id.tv_show_second, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.layout_left
            val leftLayout = ViewLookup.find(R.id.layout_left, view) as LinearLayout? ?: return@bind
            missingId = R.id.layout_right
            val rightLayout = ViewLookup.find(R.id.layout_right, view) as LinearLayout? ?: return@bind
            missingId = R.id.layout_controls
            val controlsView = ViewLookup.find(R.id.layout_controls, view) ?: return@bind
            // The controls block reports a failure in the same way: controlId names the failed
            // lookup, and a null result throws with that id's resource name.
            var controlId = R.id.barrier
            val controls = run controls@{
                if (ViewLookup.find(R.id.barrier, controlsView) as Barrier? == null) return@controls null
                controlId = R.id.tv_done
                val tvDone = ViewLookup.find(R.id.tv_done, controlsView) as AppCompatTextView?
                    ?: return@controls null
                controlId = R.id.content_layout
                val contentLayout = ViewLookup.find(R.id.content_layout, controlsView) as ConstraintLayout?
                    ?: return@controls null
                controlId = R.id.iv_left_arrow
                val ivLeftArrow = ViewLookup.find(R.id.iv_left_arrow, controlsView) as ImageView?
                    ?: return@controls null
                controlId = R.id.iv_right_arrow
                val ivRightArrow = ViewLookup.find(R.id.iv_right_arrow, controlsView) as ImageView?
                    ?: return@controls null
                val controlsRoot = controlsView as LinearLayout
                controlId = R.id.tv_left_tab
                val tvLeftTab = ViewLookup.find(R.id.tv_left_tab, controlsView) as AppCompatTextView?
                    ?: return@controls null
                controlId = R.id.tv_right_tab
                val tvRightTab = ViewLookup.find(R.id.tv_right_tab, controlsView) as AppCompatTextView?
                    ?: return@controls null
                ControlsBinding(
                    controlsRoot, tvDone, contentLayout, ivLeftArrow, ivRightArrow,
                    tvLeftTab, tvRightTab
                )
            } ?: throw NullPointerException(
                kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpBmhqSS46IA==", "jDtxrJjy") +
                    controlsView.resources.getResourceName(controlId)
            )
            missingId = R.id.pager
            val pager = ViewLookup.find(R.id.pager, view) as ViewPager2? ?: return@bind
            val root = view as ConstraintLayout
            binding = GuideBinding(
                root, icons, tvActionFirst, tvActionSecond, tvTitle,
                tvShowFirst, tvShowSecond, leftLayout, rightLayout, controls,
                pager
            )
            // Returning here is the only way out without an exception, and it happens after
            // binding is stored.
            return root
        }
        // Reached only through return@bind; for example, a missing tv_title leaves missingId set
        // to tv_title, and that name is appended to the message.
        throw NullPointerException(
            kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppGmhxSS46IA==", "nQjuK5Y8") +
                view.resources.getResourceName(missingId)
        )
    }

    /**
     * Bridges pager swipes back to the sheet, so the styling and animations follow a swipe as they
     * follow a tap.
     */
    class PageChangeListener(
        private val pager: ViewPager2,
        private val sheet: GuideSheet
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Posted so the newly selected page's view is laid out before its animation is looked
            // up.
            pager.post { sheet.restartAnimation(position) }
            sheet.selectPage(position, true)
        }
    }

    /**
     * Landscape shows only leftLayout, and any other orientation value shows only rightLayout.
     */
    private fun GuideBinding.updateOrientationVisibility(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leftLayout.setVisibility(View.VISIBLE)
            rightLayout.setVisibility(View.GONE)
        } else {
            leftLayout.setVisibility(View.GONE)
            rightLayout.setVisibility(View.VISIBLE)
        }
    }

}
