package pdf.pdfreader.viewer.editor.free.office

import actions.ActionListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import animation.ActivityAnimatorListener
import animators.ReaderAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import dialogs.DialogListener
import flags.FeatureFlags
import lib.zj.office.officereader.AppFrame
import lib.zj.office.officereader.beans.AToolsbar
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.DocumentControl
import lib.zj.office.system.FrameListener
import lib.zj.office.wp.control.Word
import limits.PageLimit
import pagelist.PageListAdapter
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideController
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeCallback
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import session.ReaderSession
import slides.SlideListModel
import toolbar.ToolbarState

/**
 * Reader screen for office documents. It drives the hide and show animation of the bars, the
 * status and navigation bars, and the toolbar refresh as document pages load.
 */
class OfficeReaderActivity : AISimpleSubscriptionActivity(), FrameListener,
    PageListAdapter.Callback, BridgeCallback, ActionListener,
    Word.PageListener, DialogListener,
    GuideController.Listener, RewardAdHelper.Listener {

    companion object {
        @JvmField
        val EXTRA_KEY: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")
    }

    lateinit var dividerView: View
    var documentControl: DocumentControl? = null
    lateinit var toolbarContainer: AppFrame
    /**
     * When true, showing the bars also restores the page indicator, and Word page tracking in
     * updateToolbarState is skipped.
     */
    var isRestoring = false
    lateinit var toggleAnimationView: LottieAnimationView
    lateinit var topBarContainer: ViewGroup
    var isLayoutReady = false
    var subscriptionRequested = false
    var isFirstResume = false
    var featureEntryView: View? = null
    var floatingBarView: View? = null
    lateinit var landscapeToolsContainer: ViewGroup
    var toggleLabelView: TextView? = null
    lateinit var headerImageView: AppCompatImageView
    var isBarsHidden = false
    var secondaryImageView: AppCompatImageView? = null
    var lottieIconView: LottieAnimationView? = null
    var extraIconView: ImageView? = null
    var actionIconView: ImageView? = null
    var barAnimator: AnimatorSet? = null
    lateinit var bottomPanel: FrameLayout
    var readerSession: ReaderSession? = null
    var isCompactMode = false
    var isTipShown = false
    lateinit var pageRecycler: InterceptRecyclerView
    var contentView: View? = null
    var pageLimit: PageLimit? = null
    var immersionBar: ImmersionBar? = null
    var documentType = 0
    val maxPages: Int
    var isPendingReload = false
    val pageCallback: PageCallback
    var animationDuration = 0

    override fun openSubscription(context: Context) {
        // Set before launching, so the flag is already true when control returns to this screen.
        subscriptionRequested = true
        BaseSubscriptionActivity.launch(this, kotlin.collections.i_2.k("I29CZGdwCGY=", "k4PQloZv"))
    }

    // Slides the bars out (hidden == true) or back in, animating the icons, the page list and the floating bar together
    fun setBarsHidden(hidden: Boolean) {
        val state = ToolbarState.Holder.instance
        state.hidden = hidden
        state.mode = 1
        isBarsHidden = hidden
        if (hidden) {
            toggleLabelView?.text = state.label()
        }
        if (hidden) {
            // The animation runs only when all four optional views exist. Otherwise only the state
            // flags and the entry view change.
            if (actionIconView != null && lottieIconView != null && extraIconView != null && floatingBarView != null) {
                val currentAnimator = barAnimator
                // Cancel any running set first so two sets never animate the same properties at
                // once.
                if (currentAnimator != null && currentAnimator.isRunning) {
                    barAnimator?.cancel()
                }
                toggleAnimationView.setAnimation(2131886109)
                toggleAnimationView.i()
                val animator = createHideAnimator(headerImageView, true)
                val icon: View = actionIconView!!
                // In RTL the offset is negated. With a width of 48 px, translationX ends at 48 in
                // LTR and at -48 in RTL.
                val animator1 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(icon, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "QpxUhWe8"),
                        icon.translationX, -icon.width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(icon, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Y", "awoz82JY"),
                        icon.translationX, icon.width.toFloat())
                }
                val lottie: View = lottieIconView!!
                val animator2 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(lottie, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Y", "cBJTyX40"),
                        lottie.translationX, -lottie.width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(lottie, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "K2gWwUnJ"),
                        lottie.translationX, lottie.width.toFloat())
                }
                val extra: View = extraIconView!!
                // The extra icon is moved by the lottie icon's width, not its own.
                val width = lottieIconView!!.width
                val animator3 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(extra, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "fcpO6hsl"),
                        extra.translationX, -width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(extra, kotlin.collections.i_2.k("EHIqbkVsKXRebwlY", "jIdK6Hym"),
                        extra.translationX, width.toFloat())
                }
                val animator4 = createHideAnimator(pageRecycler, false)
                // Slides the page list down by its full height, so it ends just off its own bottom
                // edge.
                val animator5 = ObjectAnimator.ofFloat(pageRecycler, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtZ", "3cmRWdG6"),
                    pageRecycler.translationY, pageRecycler.height.toFloat())
                val dimensionPixelSize = resources.getDimensionPixelSize(2131165874)
                val animator6: ValueAnimator = createShowAnimator(floatingBarView!!)
                animator6.addUpdateListener(ViewHeightUpdater(this, dimensionPixelSize))
                // The divider is hidden at once, not animated.
                dividerView.visibility = View.GONE
                val set = AnimatorSet()
                set.playTogether(animator, animator1, animator2, animator3, animator4, animator5, animator6)
                set.addListener(ActivityAnimatorListener(this, 2))
                set.duration = animationDuration.toLong()
                set.start()
                set.interpolator = LinearInterpolator()
                // Kept so the next call can cancel it.
                barAnimator = set
            }
        } else if (actionIconView != null && lottieIconView != null && extraIconView != null && floatingBarView != null) {
            val currentAnimator = barAnimator
            if (currentAnimator != null && currentAnimator.isRunning) {
                barAnimator?.cancel()
            }
            // In compact mode the bars are not brought back. Only the bottom panel height is reset
            // to WRAP_CONTENT.
            if (!isCompactMode) {
                showBottomBar()
                if (isRestoring) {
                    setPageIndicatorVisible(true)
                    refreshPageIndicator()
                }
                topBarContainer.visibility = View.VISIBLE
                // Any orientation other than portrait, including undefined, shows the landscape
                // tools.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    landscapeToolsContainer.visibility = View.VISIBLE
                }
            } else {
                val params = bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomPanel.layoutParams = params
            }
            toggleAnimationView.setAnimation(2131886103)
            toggleAnimationView.i()
            val animator = createShowAnimator(headerImageView)
            val animator1 = createTranslationResetAnimator(actionIconView!!)
            val animator2 = createTranslationResetAnimator(lottieIconView!!)
            val animator3 = createTranslationResetAnimator(extraIconView!!)
            val animator4 = createShowAnimator(pageRecycler)
            val animator5 = ObjectAnimator.ofFloat(pageRecycler, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Z", "vadtrSGJ"),
                pageRecycler.translationY, 0.0f)
            val dimensionPixelSize = resources.getDimensionPixelSize(2131165874)
            // The floating bar must be visible before its fade runs, or the animation would not be
            // seen.
            floatingBarView?.visibility = View.VISIBLE
            val animator6: ValueAnimator = createHideAnimator(floatingBarView!!, false)
            animator6.addUpdateListener(TranslationHeightUpdater(this, dimensionPixelSize))
            val set = AnimatorSet()
            set.playTogether(animator, animator1, animator2, animator3, animator4, animator5, animator6)
            set.addListener(ReaderAnimatorListener(this, 3))
            set.interpolator = LinearInterpolator()
            set.duration = animationDuration.toLong()
            set.start()
            barAnimator = set
        }
        // While the bars are hidden the entry view is always gone. When they are shown it appears
        // only if flag 65 is enabled or debug mode is on.
        val entryView = featureEntryView
        if (entryView != null) {
            if (hidden) {
                entryView.visibility = View.GONE
            } else if (!FeatureFlags.isEnabled(this, 65, kotlin.collections.i_2.k("JGRWXyVyCXYIZRJfImUTbDt3anANaQl0", "1WKw8Gu2"))
                && !ReaderDebugActivity.debugMode) {
                entryView.visibility = View.GONE
            } else {
                entryView.visibility = View.VISIBLE
            }
        }
    }

    fun setStatusBarHidden(hidden: Boolean) {
        // 隐藏 / 显示状态栏和导航栏
        val bar = ImmersionBar.with(this)
        immersionBar = bar
        if (hidden) {
            // Hides both the status bar and the navigation bar.
            bar?.let {
                it.k.d = true
                it.hideBar(BarHide.FLAG_HIDE_BAR)
                it.e()
            }
        } else {
            // In night mode only the navigation bar is hidden, and only when that check holds. In
            // day mode both bars are shown.
            if (isNightMode) {
                if (com.gyf.immersionbar.a_2(this).b) {
                    immersionBar?.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                }
            } else {
                bar?.hideBar(BarHide.FLAG_SHOW_BAR)
            }
            immersionBar?.e()

            // Second pass on contentView. It hides the status bar, and the icon colours follow the
            // inverse of the dark theme.
            immersionBar?.let {
                it.n(contentView)
                it.k.d = false
                it.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                it.m(!ContextExtensions.isDarkTheme(this))
                it.i(!ContextExtensions.isDarkTheme(this))
                it.h(2131099820)
                it.g()
                it.e()
            }
        }
    }

    override fun updateToolbarState() {
        // Load callbacks can arrive after the activity has started finishing. Nothing is touched
        // then.
        if (ActivityExtensions.isFinishingOrDestroyed(this)) return
        // Type 0 is tracked as Word pages and type 2 as Presentation slides. Word tracking is
        // skipped while restoring.
        if (documentType == 0 && !isRestoring) {

            val word = documentControl?.view as? Word
            word?.let {
                // With a limit, loading counts as done only if the limit is within maxPages and
                // Word has reached it. For example, with a limit of 5 and maxPages 10, this fires
                // once pageCount is 5 or more. A limit above maxPages never fires here. Without a
                // limit it fires on every call.
                if (pageLimit != null) {
                    if (pageLimit!!.pageCount <= maxPages) {
                        if (it.pageCount >= pageLimit!!.pageCount) {
                            onPagesLoaded()
                            updatePageViews()
                        }
                    }
                } else {
                    onPagesLoaded()
                    updatePageViews()
                }
                // The page count is pushed on every call, whether or not loading counts as done.
                updatePageCount(it.pageCount, false)
            }
        }

        if (documentType == 2) {
            val presentation = documentControl?.view as? Presentation
            presentation?.let {
                it.realSlideCount
                // Any failure, including the model cast, is printed and swallowed, so the toolbar
                // refresh below still runs.
                try {
                    val slidePage = it.control.slideView.model as SlideListModel
                    if (pageLimit != null) {
                        // && binds tighter than ||, so all slides being loaded also counts as
                        // done, whatever the limit.
                        if (pageLimit!!.pageCount <= maxPages && slidePage.loadedCount() >= pageLimit!!.pageCount
                            || slidePage.loadedCount() == slidePage.total) {
                            onPagesLoaded()
                            updatePageViews()
                        }
                    } else {
                        onPagesLoaded()
                        updatePageViews()
                    }
                    updateLoadedPages(slidePage.loadedCount(), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // update AToolsbar children
        for (i in 0 until toolbarContainer.childCount) {
            val child = toolbarContainer.getChildAt(i)
            if (child is AToolsbar) {
                child.refresh()
            }
        }
    }
}
