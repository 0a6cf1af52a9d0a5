/*
 * Shows a chat list that keeps a growing answer in sight until the user drags away, and tells a
 * listener whether the view is more than 1000 px above its end. A drag in onScrollStateChanged
 * sets isUserScrolling, which blocks auto-follow and the delayed scroll helpers. When scrolling
 * comes to rest, updateAutoScrollState turns autoScrollEnabled off if the pending answer has left
 * the screen, or back on if it is the last item and nothing lies below. Most scroll work is posted
 * so that it runs after the current layout pass. onSizeChanged keeps the first visible row at the
 * same distance from the bottom edge.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import app.adapter.AiChatAdapter
import ads.pangle.ScrollToBottomRunnable
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import pdf.pdfreader.viewer.editor.free.R

class AIChatRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Cleared once the followed answer leaves the screen, and set again only when that answer is
     * the last item and the list cannot scroll further down.
     */
    private var autoScrollEnabled = true

    /**
     * Set by any drag, and cleared when the list rests at its very end or when smoothScrollToEnd
     * runs; while it is true, no delayed scroll or auto-follow happens.
     */
    private var isUserScrolling = false

    /**
     * Adapter position of the answer being followed; -1 means none, and updateAutoScrollState then
     * does nothing.
     */
    private var pendingPosition = -1

    var isScrollActive = false
        private set

    /**
     * -1 means no anchor; it is read and reset when scrolling stops.
     */
    private var pendingAnchorPosition = -1
    val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.ai_chat_edge_spacing)

    /**
     * One scroller is created on first use and shared by smoothScrollDelayed and
     * smoothScrollToEnd, which only change its target.
     */
    private val smoothScrollerLazy = lazy { TopSmoothScroller(context) }
    val smoothScroller: LinearSmoothScroller
        get() = smoothScrollerLazy.value as LinearSmoothScroller

    /**
     * Assigning a listener posts a state check, so it learns the current state without waiting for
     * a scroll.
     */
    var stateListener: ChatStateListener? = null
        set(value) {
            field = value
            refreshScrollState()
        }

    /** Told whether the list is scrolled up far from its bottom. */
    interface ChatStateListener {
        fun onScrollToBottomStateChanged(isScrolledUp: Boolean)
    }

    companion object {

        const val DEFAULT_FLAG = 0

        // Tells the listener whether the list is more than 1000 px away from its bottom.
        @JvmStatic
        fun notifyScrollToBottomState(view: AIChatRecyclerView) {
            // At the very end the result is false without measuring; otherwise 1200 px left gives
            // true and 800 px gives false.
            val isScrolledUp = if (view.canScrollVertically(1)) {
                val remaining = view.verticalScrollableDistance
                remaining > 1000
            } else {
                false
            }
            view.stateListener?.onScrollToBottomStateChanged(isScrolledUp)
        }
    }

    /**
     * Pixels still below the viewport, floored at 0: range 5000, extent 1800 and offset 2500 give
     * 700. If measuring throws, it returns 1000 when more content is below, which does not count
     * as scrolled up because 1000 is not greater than 1000.
     */
    private val verticalScrollableDistance: Int
        get() = try {
            val range: Int = computeVerticalScrollRange()
            val extent: Int = computeVerticalScrollExtent()
            val offset: Int = computeVerticalScrollOffset()

            val scrollableDistance: Int = max(0, range - extent - offset)

            scrollableDistance
        } catch (e: Exception) {
            if (canScrollVertically(1)) 1000
            else 0
        }

    /**
     * Posted so the measurement runs after the pending layout, once the scroll range includes new
     * items.
     */
    fun refreshScrollState() {
        post {
            notifyScrollToBottomState(this)
        }
    }

    /**
     * Partly visible rows count. The result is false for any manager that is not a
     * LinearLayoutManager.
     */
    fun isPositionVisible(position: Int): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false

        val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()

        return position in firstVisible..lastVisible
    }

    /**
     * Records the position on every call, but follows it only while auto-follow is on, no drag is
     * active and the row is already on screen.
     */
    fun updatePendingPosition(position: Int) {
        val shouldScroll = autoScrollEnabled

        pendingPosition = position
        if (shouldScroll && isPositionVisible(position) && !isUserScrolling) {
            // Keeps the end of the growing answer in sight
            post {
                // Stops if the row is no longer laid out by the time the posted block runs.
                val manager = layoutManager as? LinearLayoutManager ?: return@post
                val itemView = Ref.ObjectRef<View>()
                itemView.element = manager.findViewByPosition(position) ?: return@post
                ScrollToBottomRunnable(position, 1, itemView, this, manager).run()
            }
        }
    }

    /**
     * Runs when scrolling stops. It does nothing during a user scroll, with no pending answer, or
     * while the adapter item at that position is missing or still loading.
     */
    fun updateAutoScrollState() {
        val lastResponsePosition = pendingPosition

        if (isUserScrolling) return

        if (lastResponsePosition < 0) return

        val adapter = adapter as? AiChatAdapter
        if (adapter != null) {
            val pendingItem = adapter.items.getOrNull(pendingPosition)
            if (pendingItem == null || pendingItem.loading) {
                return
            }
        }
        if (!isPositionVisible(pendingPosition)) {
            autoScrollEnabled = false
            return
        }

        // With no layout manager this is 0, so only position 0 can count as last.
        val lastItemPos = layoutManager?.let { it.itemCount - 1 } ?: 0

        if (pendingPosition == lastItemPos) {
            if (!canScrollVertically(1)) {
                autoScrollEnabled = true
            }
        }
    }

    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * The target is brought in until its bottom meets the list's bottom.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_END

        /**
         * Milliseconds per pixel: on a 440 dpi screen this is 10 / 440 ≈ 0.023, so 1000 px takes
         * about 23 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 10f / displayMetrics.densityDpi
    }

    /**
     * Ignores position 0 and below, and any call during a drag; the target is set inside the
     * posted block, just before the shared scroller starts.
     */
    fun smoothScrollDelayed(position: Int) {
        if (position <= 0 || isUserScrolling) return

        post {
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /** Shows the last message. */
    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) scrollToPosition(count - 1)
    }

    /** Brings the message at [position] to the top edge, as scrollToOffsetDelayed places it. */
    fun scrollToMessage(position: Int) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, edgeSpacing)
    }

    /**
     * Has the same guards as smoothScrollDelayed, but jumps without animation and leaves
     * edgeSpacing pixels above the row.
     */
    fun scrollToOffsetDelayed(position: Int) {
        if (position <= 0 || isUserScrolling) return

        post {
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, edgeSpacing)
        }
    }

    fun scrollToOffset(dx: Int, dy: Int, smooth: Boolean) {
        if (smooth) smoothScrollBy(dx, dy) else scrollBy(dx, dy)
    }

    /**
     * Clears the drag flag first so the list is no longer treated as held, then animates to the
     * last item.
     */
    fun smoothScrollToEnd() {

        isUserScrolling = false

        if (layoutManager is LinearLayoutManager) {
            val lm = layoutManager as LinearLayoutManager

            smoothScroller.targetPosition = lm.itemCount - 1
            lm.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Only a drag marks a user scroll; a fling or a programmatic settle does not. At rest, the
     * drag flag is cleared only if the list stopped at its very bottom.
     */
    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_DRAGGING) {
            isUserScrolling = true
        }

        isScrollActive = state == SCROLL_STATE_DRAGGING || state == SCROLL_STATE_SETTLING

        if (state == SCROLL_STATE_IDLE) {
            updateAutoScrollState()
            refreshScrollState()
            if (!canScrollVertically(1)) isUserScrolling = false

            if (pendingAnchorPosition == -1) return

            val layoutManager = layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()

                // If the anchor row, or the row just before it, is the last visible row, the list
                // jumps to show the anchor row.
                if (lastVisibleItemPos == pendingAnchorPosition - 1 || lastVisibleItemPos == pendingAnchorPosition) {
                    scrollToPosition(pendingAnchorPosition)
                }
            }
            // The anchor is used up whether or not the jump happened.
            pendingAnchorPosition = -1
        }
    }

    /**
     * Keeps the first visible row at its old distance from the bottom, oldh - top. With oldh 2000
     * and top 1500 that distance is 500, so a new h of 1200 places the row at 700.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val layoutManager = layoutManager as? LinearLayoutManager
        val anchor = layoutManager?.findFirstVisibleItemPosition()
            ?.takeIf { it != NO_POSITION }
            ?.let { position ->

                val view = layoutManager.findViewByPosition(position)
                    ?: return@let null
                position to (oldh - view.top)
            }

        anchor?.let {
            // The first visible item keeps its distance from the bottom edge
            post {
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it.first, h - it.second)
            }
        }
    }

    /**
     * Reports again, since a new manager can change the scroll range.
     */
    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
        refreshScrollState()
    }
}
