/*
 * Shows a row of annotation tabs (keys 100 and 102 to 105) plus a copy tab (key 106), in one of
 * two inflated frames picked by orientation, and keeps a single selection across both frames. The
 * init block looks up the children of both frames, wraps them in bindings, and fills
 * per-orientation maps from each key to its tab view and to the view shown under that tab.
 * selectTab collapses the old tab, expands the new one and stores its key in selectType.
 * refreshSelection reapplies selectType to whichever frame is showing, which carries the selection
 * through a rotation, and clicks leave through onItemClickListener.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.LandscapeTabBinding
import app.binding.PortraitTabBinding
import app.ads2.AdConfigPrefs
import kotlin.collections.i_2
import layouts.FrameTabBinding
import pdf.pdfreader.viewer.editor.free.utils.extension.resetTranslationAnimation
import pdf.pdfreader.viewer.editor.free.utils.extension.isLandscape
import views.ViewLookup

/**
 * Holds both a portrait and a landscape copy of the tab bar at once and only toggles which frame
 * is visible, so each key has two views and every state change must target the frame of the
 * current orientation.
 */
class PreviewAnnotateSubTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Told of a click on a tab of [type] (100, 102 to 105, and 106 the copy tab) with its new
     * selected state, and of a click on the tool of an expanded tab.
     */
    fun interface OnItemClickListener {
        /**
         * For the copy tab, selected is the copy layout's isSelected when the click arrives, which
         * is the state before any later selectTab call changes it.
         */
        fun onItemClick(type: Int, selected: Boolean)

        /**
         * Has an empty default body, like onBackClick, so a lambda can implement the single
         * abstract method alone.
         */
        fun onItemToolClick(type: Int) {}

        fun onBackClick() {}
    }

    /**
     * Nullable, so clicks that arrive while it is unset are dropped by the safe calls.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Linked maps keep insertion order, so the loops in init and refreshSelection visit tabs in
     * the order they were put in; the two button maps have no 106 entry because the copy tab is
     * not an AnnotateTabExpandView.
     */
    private val landscapeBtnMap = LinkedHashMap<Int, AnnotateTabExpandView?>()
    private val portraitBtnMap = LinkedHashMap<Int, AnnotateTabExpandView?>()
    /**
     * Unlike the button maps, both visibility maps include key 106, mapped to the copy icon, so
     * selection can show or hide it the same way it does the other tabs' views.
     */
    private val portraitVisibilityMap = LinkedHashMap<Int, View?>()
    private val landscapeVisibilityMap = LinkedHashMap<Int, View?>()

    private val frameBinding: FrameTabBinding?
    private val portraitBinding: PortraitTabBinding?
    var landscapeBinding: LandscapeTabBinding? = null

    /**
     * 0 means nothing selected, 106 means the copy tab, and any other value is a key into the
     * button maps.
     */
    var selectType: Int = DEFAULT_TYPE
    private val copyFlView: View? get() = if (isLargeScreen()) landscapeBinding?.copyLayout else portraitBinding?.copyLayout
    /**
     * Because this is a getter, it is re-evaluated on each access and follows the orientation at
     * the moment of the call.
     */
    private val currentBtnMap: Map<Int, AnnotateTabExpandView?> get() = if (isLargeScreen()) landscapeBtnMap else portraitBtnMap

    var testPlanY1: Boolean = false

    companion object {
        const val DEFAULT_TYPE = 0
    }

    init {
        // Passing this as the root attaches the inflated layout directly as children of this view,
        // so the lookups below can search from this.
        LayoutInflater.from(context).inflate(2131558547, this)

        // Looks up a required child of root; a missing one aborts with the resource name of its id
        fun <T : View> requireView(id: Int, root: View): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, root) as T?
                ?: throw NullPointerException(i_2.k("", "") + root.resources.getResourceName(id))
        }

        // FindViewById
        val landscapeFrame = requireView<FrameLayout>(2131363649, this)
        // The back view and spacer use the same ids in both frames; looking them up under each
        // frame's own root gives each binding its own view.
        val portraitFrame = requireView<FrameLayout>(2131364360, this)
        frameBinding = FrameTabBinding(this, landscapeFrame, portraitFrame)
        // 竖屏
        val portraitVisibility103 = requireView<View>(2131362122, portraitFrame)
        val portraitTab103 = requireView<AnnotateTabExpandView>(2131362123, portraitFrame)
        val portraitCopyLayout = requireView<LinearLayout>(2131362622, portraitFrame)
        val portraitCopyIcon = requireView<View>(2131362626, portraitFrame)
        val portraitCopyText = requireView<AppCompatTextView>(2131362627, portraitFrame)
        val portraitVisibility100 = requireView<View>(2131363119, portraitFrame)
        val portraitTab100 = requireView<AnnotateTabExpandView>(2131363120, portraitFrame)
        val portraitVisibility102 = requireView<View>(2131363194, portraitFrame)
        val portraitTab102 = requireView<AnnotateTabExpandView>(2131363195, portraitFrame)
        val portraitBackView = requireView<AppCompatImageView>(2131363463, portraitFrame)
        val portraitSpacer = requireView<View>(2131364270, portraitFrame)
        val portraitScrollView = requireView<HorizontalScrollView>(2131364668, portraitFrame)
        val portraitVisibility105 = requireView<View>(2131365045, portraitFrame)
        val portraitTab105 = requireView<AnnotateTabExpandView>(2131365046, portraitFrame)
        requireView<LinearLayout>(2131365108, portraitFrame)
        val portraitVisibility104 = requireView<View>(2131365796, portraitFrame)
        val portraitTab104 = requireView<AnnotateTabExpandView>(2131365797, portraitFrame)
        portraitBinding = PortraitTabBinding(
            portraitFrame,
            portraitVisibility103,
            portraitTab103,
            portraitCopyLayout,
            portraitCopyIcon,
            portraitCopyText,
            portraitVisibility100,
            portraitTab100,
            portraitVisibility102,
            portraitTab102,
            portraitBackView,
            portraitSpacer,
            portraitScrollView,
            portraitVisibility105,
            portraitTab105,
            portraitVisibility104,
            portraitTab104
        )
        // 横屏
        val landscapeRoot: ViewGroup = frameBinding?.landscapeFrame ?: this
        val landscapeVisibility103 = requireView<View>(2131362120, landscapeRoot)
        val landscapeTab103 = requireView<AnnotateTabExpandView>(2131362121, landscapeRoot)
        val landscapeCopyLayout = requireView<LinearLayout>(2131362623, landscapeRoot)
        val landscapeCopyIcon = requireView<View>(2131362624, landscapeRoot)
        val landscapeCopyText = requireView<AppCompatTextView>(2131362625, landscapeRoot)
        val landscapeVisibility100 = requireView<View>(2131363117, landscapeRoot)
        val landscapeTab100 = requireView<AnnotateTabExpandView>(2131363118, landscapeRoot)
        val landscapeVisibility102 = requireView<View>(2131363192, landscapeRoot)
        val landscapeTab102 = requireView<AnnotateTabExpandView>(2131363193, landscapeRoot)
        val landscapeBackView = requireView<AppCompatImageView>(2131363463, landscapeRoot)
        requireView<LinearLayout>(2131363706, landscapeRoot)
        requireView<LinearLayout>(2131363710, landscapeRoot)
        requireView<LinearLayout>(2131363711, landscapeRoot)
        requireView<LinearLayout>(2131363719, landscapeRoot)
        requireView<LinearLayout>(2131363720, landscapeRoot)
        val landscapeSpacer = requireView<View>(2131364270, landscapeRoot)
        val landscapeVisibility105 = requireView<View>(2131365043, landscapeRoot)
        val landscapeTab105 = requireView<AnnotateTabExpandView>(2131365044, landscapeRoot)
        val landscapeTabFrame = requireView<FrameLayout>(2131365108, landscapeRoot)
        val landscapePaddingLayout = requireView<LinearLayout>(2131365111, landscapeRoot)
        val landscapeTab104 = requireView<AnnotateTabExpandView>(2131365794, landscapeRoot)
        val landscapeVisibility104 = requireView<View>(2131365795, landscapeRoot)
        landscapeBinding = LandscapeTabBinding(
            landscapeRoot,
            landscapeVisibility103,
            landscapeTab103,
            landscapeCopyLayout,
            landscapeCopyIcon,
            landscapeCopyText,
            landscapeVisibility100,
            landscapeTab100,
            landscapeVisibility102,
            landscapeTab102,
            landscapeBackView,
            landscapeSpacer,
            landscapeVisibility105,
            landscapeTab105,
            landscapeTabFrame,
            landscapePaddingLayout,
            landscapeTab104,
            landscapeVisibility104
        )

        // A clickable view consumes the touches it receives, so taps on empty areas of the bar
        // stop here instead of reaching views behind it.
        isClickable = true
        isFocusable = true

        // Runs before the maps below are filled, so refreshSelection here only has effect on the
        // copy tab's selected state; the frame visibility is what matters at this point.
        updateContainerVisibility()

        // 横屏txt
        landscapeBtnMap[100] = landscapeBinding?.tab100
        landscapeBtnMap[102] = landscapeBinding?.tab102
        landscapeBtnMap[104] = landscapeBinding?.tab104
        landscapeBtnMap[103] = landscapeBinding?.tab103
        landscapeBtnMap[105] = landscapeBinding?.tab105
        // 竖屏txt
        portraitBtnMap[100] = portraitBinding?.tab100
        portraitBtnMap[102] = portraitBinding?.tab102
        portraitBtnMap[104] = portraitBinding?.tab104
        portraitBtnMap[103] = portraitBinding?.tab103
        portraitBtnMap[105] = portraitBinding?.tab105
        // 竖屏 BottomTab（portrait 含复制 106）
        portraitVisibilityMap[100] = portraitBinding?.visibility100
        portraitVisibilityMap[102] = portraitBinding?.visibility102
        portraitVisibilityMap[103] = portraitBinding?.visibility103
        portraitVisibilityMap[104] = portraitBinding?.visibility104
        portraitVisibilityMap[105] = portraitBinding?.visibility105
        portraitVisibilityMap[106] = portraitBinding?.copyIcon
        // 横屏 BottomTab（landscape 含复制 106）
        landscapeVisibilityMap[100] = landscapeBinding?.visibility100
        landscapeVisibilityMap[102] = landscapeBinding?.visibility102
        landscapeVisibilityMap[103] = landscapeBinding?.visibility103
        landscapeVisibilityMap[104] = landscapeBinding?.visibility104
        landscapeVisibilityMap[105] = landscapeBinding?.visibility105
        landscapeVisibilityMap[106] = landscapeBinding?.copyIcon
        // 绑定 viewId 到 AnnotateTabExpandView
        landscapeBtnMap.forEach { (viewId, tabView) ->
            tabView?.childClickListener = AnnotateTabClickListener(this, tabView, viewId)
        }
        // Each tab gets a listener that carries this view and the tab's key, so a tab reports its
        // own key without a lookup.
        portraitBtnMap.forEach { (viewId, tabView) ->
            tabView?.childClickListener = AnnotateTabClickListener(this, tabView, viewId)
        }
        // copy
        portraitBinding?.copyLayout?.setOnClickListener { onItemClickListener?.onItemClick(106, it.isSelected) }
        // Both copy layouts report key 106; which one receives clicks depends on which frame is
        // visible.
        landscapeBinding?.copyLayout?.setOnClickListener { onItemClickListener?.onItemClick(106, it.isSelected) }
        // back
        portraitBinding?.backView?.setOnClickListener { onItemClickListener?.onBackClick() }
        landscapeBinding?.backView?.setOnClickListener { onItemClickListener?.onBackClick() }

        updatePadding()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Padding is applied straight away, while the frame swap and reselection are posted so
        // that they run after this callback has returned.
        updatePadding()
        post {
            updateContainerVisibility()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetTranslationAnimation()
    }

    fun updatePadding() {
        // When the preference is off, the padding is left as the layout set it, even after a
        // rotation.
        if (!AdConfigPrefs.shouldPadLandscapeTabs(context)) return
        if (context.isLandscape()) {
            // Uses the wider or narrower dimension depending on whether the back button is
            // showing; in portrait the landscape padding layout is reset to zero.
            val padding = if (landscapeBinding?.backView?.isVisible == true) {
                resources.getDimensionPixelSize(2131165878)
            } else {
                resources.getDimensionPixelSize(2131165886)
            }
            landscapeBinding?.paddingLayout?.setPadding(padding, 0, padding, 0)
        } else {
            landscapeBinding?.paddingLayout?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Only checks orientation, not physical size, so a phone in landscape counts as large.
     */
    fun isLargeScreen(): Boolean = context.isLandscape()

    fun scrollToView(view: View) {
        // Only the portrait frame has a horizontal scroll view, so in landscape this does nothing.
        if (isLargeScreen()) return
        val scrollView = portraitBinding?.horizontalScrollView ?: return
        // Posted so the widths and left edge are measured; for example, left 600, scroll width 400
        // and view width 100 give a target scrollX of 450, and a negative target for the first tab
        // is clamped to 0 by the scroll view.
        scrollView.post {
            // Center the target horizontally inside the scroll view
            scrollView.smoothScrollTo(view.left - (scrollView.width - view.width) / 2, 0)
        }
    }

    // ---------- 外部 API ----------

    fun setBackVisible(visible: Boolean) {
        landscapeBinding?.backView?.isVisible = visible
        portraitBinding?.backView?.isVisible = visible
        // The landscape padding depends on whether the back view is visible, so it must be
        // recomputed after that changes.
        updatePadding()
    }

    /**
     * Acts only in portrait; in landscape, refreshSelection updates the landscape visibility map
     * directly. An unknown key is a no-op, and isInvisible keeps the view's space in the layout.
     */
    fun setChildVisibility(viewId: Int, show: Boolean) {
        if (isLargeScreen()) return
        val view = portraitVisibilityMap[viewId] ?: return
        view.isInvisible = !show
    }

    fun selectTab(viewId: Int) {
        // Key 0 (DEFAULT_TYPE) asks to collapse everything: the old tab is closed below, and then
        // the lookup for key 0 finds no tab, so the method returns with selectType at 0.
        val packup = viewId == 0

        // The previous key is captured before selectType is overwritten, because the first block
        // must close the tab that was open.
        val killType = selectType
        val portraitV = portraitVisibilityMap
        val landscapeV = landscapeVisibilityMap

        // ===== 复制按钮特殊处理 =====
        if (viewId != killType) {
            // The copy tab has no expand view, so it is cleared by deselecting its layout and
            // hiding its icon; in landscape that icon is hidden directly, because
            // setChildVisibility ignores landscape.
            if (killType == 106) {
                copyFlView?.isSelected = false
                setChildVisibility(106, false)
                if (isLargeScreen()) landscapeV[106]?.isInvisible = true
            } else {
                // If the old key is 0, the lookup returns null and nothing needs collapsing.
                val killView = currentBtnMap[killType]
                if (killView != null) {
                    val killSub = if (isLargeScreen()) landscapeV[killType] else portraitV[killType]
                    if (isLargeScreen()) {
                        killView.setExpandedState(false, killSub)
                    } else {
                        // Portrait animates the collapse, while landscape switches state at once
                        // with setExpandedState.
                        killView.animateExpand(false, killSub, null)
                    }
                }
            }
        }

        // If no copy layout is found, selectType stays unchanged, but the method still returns
        // without touching the tabs.
        if (viewId == 106) {
            copyFlView?.let {
                selectType = 106
                it.isSelected = true
                scrollToView(it)
                setChildVisibility(106, true)
                if (isLargeScreen()) {
                    landscapeV[106]?.run {
                        isVisible = true
                        alpha = 1F
                    }
                }
            }
            return
        }

        /* ---------- 其他类型，操作 Tab ---------- */
        selectType = viewId
        // Reselecting the key that is already open skips the collapse above and simply expands
        // that tab again.
        val view = currentBtnMap[viewId] ?: return
        val expand = !packup

        val subView = if (isLargeScreen()) landscapeV[viewId] else portraitV[viewId]
        // Scrolls once before the animation starts, then once more in the animation callback,
        // because the expanded width is known only after the animation ends.
        if (!packup) scrollToView(view)

        if (isLargeScreen()) {
            view.setExpandedState(expand, subView)
        } else {
            view.animateExpand(expand, subView) {
                scrollToView(view)
            }
        }
    }

    fun updateContainerVisibility() {
        val isLandscape = isLargeScreen()

        // Hiding both frames first, then showing one, ensures that exactly one frame is visible
        // whatever state they were in.
        frameBinding?.portraitFrame?.visibility = View.GONE
        frameBinding?.landscapeFrame?.visibility = View.GONE
        if (isLandscape) {
            frameBinding?.landscapeFrame?.visibility = View.VISIBLE
        } else {
            frameBinding?.portraitFrame?.visibility = View.VISIBLE
        }
        // The frame that has just been shown may still show an older selection, so selectType is
        // reapplied to it.
        refreshSelection()
    }

    fun refreshSelection() {
        val btnMap = currentBtnMap
        val copyView = copyFlView
        // The copy tab has no entry in the button map, so its selected state is set here, outside
        // the loop.
        copyView?.isSelected = selectType == 106

        btnMap.forEach { (viewId, view) ->
            val isSelected = selectType == viewId
            if (isLargeScreen()) {
                if (view != null) {
                    // In landscape, the selected tab's content gets weight 1 and alpha 1, and
                    // every other tab's content gets weight 0 and alpha 0, so only the selected
                    // tab shows its content.
                    view.isExpandSelected = isSelected
                    val binding = view.binding
                    if (binding != null) {
                        val content = binding.container
                        // If the content is not inside a LinearLayout, this step is skipped and
                        // the tab only gets its isExpandSelected and isSelected flags.
                        val contentParams = content.layoutParams as? LinearLayout.LayoutParams
                        if (contentParams != null) {
                            if (isSelected) {
                                contentParams.weight = 1f
                                content.alpha = 1f
                            } else {
                                contentParams.weight = 0f
                                content.alpha = 0f
                            }
                            // Params are assigned back so the parent lays the view out again with
                            // the changed weight.
                            content.layoutParams = contentParams
                            // The selected tab takes twice the width of the others
                            val parentParams = (view.parent as? LinearLayout)?.layoutParams as? LinearLayout.LayoutParams
                            if (parentParams != null) {
                                parentParams.weight = if (isSelected) 2f else 1f
                                (view.parent as? LinearLayout)?.layoutParams = parentParams
                            }
                            view.animEnd.invoke()
                            // Posted so the layout request comes after the weight changes in this
                            // pass have been applied.
                            view.post { view.requestLayout() }
                        }
                    }
                }
            } else {
                if (view != null) {
                    view.isExpandSelected = isSelected
                    val binding = view.binding
                    if (binding != null) {
                        val content = binding.container
                        val contentParams = content.layoutParams as? LinearLayout.LayoutParams
                        if (contentParams != null) {
                            // In portrait, every tab is first collapsed to wrap-content with
                            // hidden content, and only the selected one is reopened in the posted
                            // block below.
                            contentParams.weight = 0f
                            content.alpha = 0f
                            content.layoutParams = contentParams
                            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                            if (params != null) {
                                view.animEnd.invoke()
                                // Setting WRAP_CONTENT clears any fixed width that an earlier
                                // selection pinned.
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                view.layoutParams = params
                                if (isSelected) {
                                    // Reveal the content once the collapsed width is laid out
                                    view.post {
                                        contentParams.weight = 1f
                                        content.alpha = 1f
                                        content.layoutParams = contentParams
                                        // Fixes the width to the pixel width the view has when the
                                        // posted block runs, so it is no longer wrap-content while
                                        // its content is shown.
                                        params.width = view.width
                                        view.layoutParams = params
                                    }
                                } else {
                                    // An unselected tab is only laid out again, keeping its
                                    // wrap-content width with hidden content.
                                    view.post { view.requestLayout() }
                                }
                            }
                        }
                    }
                }
            }
            // Applied in both orientations after the layout work, so a tab's selected state always
            // matches selectType.
            view?.isSelected = isSelected
        }

        // 更新底部View的显示状态
        portraitVisibilityMap.forEach { (viewId, _) ->
            setChildVisibility(viewId, selectType == viewId)
        }

        if (isLargeScreen()) {
            // Alpha is reset to 1 first, since a copy selection may have set it, and then every
            // view except the selected key's is hidden.
            landscapeVisibilityMap.forEach { (viewId, view) ->
                view?.alpha = 1f
                view?.isInvisible = selectType != viewId
            }
        }

        // 滚动选中Item到可视区域
        if (selectType != DEFAULT_TYPE && !isLargeScreen()) {
            // Posted so the scroll uses the positions after the relayout above; 106 targets the
            // copy layout because it is not in the button map.
            post {
                val target = if (selectType == 106) copyView else btnMap[selectType]
                if (target != null) scrollToView(target)
            }
        }
    }
}
