/*
 * View, EditText and list helpers cover showing and hiding the keyboard, measuring height, click
 * listeners, scrolling an item into view, and a slide-up show and slide-down hide driven by
 * translationY. The slide animation keeps its state in two view tags: the ValueAnimator under
 * ANIMATOR_TAG and an integer token under ANIMATION_TOKEN_TAG. animateVisibility bumps the token
 * on every call, so callbacks still waiting for layout can tell they are stale. Both
 * animateVisibility and slideInView run through animateTranslationY, which reuses or replaces the
 * tagged animator, and resetTranslationAnimation cancels that animator and sets the token back to
 * zero.
 */
@file:JvmName("ViewExtensions")

package pdf.pdfreader.viewer.editor.free.utils.extension

import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads2.ViewClickListener
import pdf.pdfreader.viewer.editor.free.ui.widget.AddTextColorView
import app.listeners.ScrollDelayTask

// Tag key holding the translation ValueAnimator of a view
private const val ANIMATOR_TAG = -2130706433

// Tag key holding the current animation token of a view
private const val ANIMATION_TOKEN_TAG = -2130706434

/**
 * 给 TextView 绑定 ellipsis 逻辑
 */
fun AppCompatTextView.applyEllipsis(
    maxLines: Int
) {
    // The view starts at a single ellipsized line; the maxLines argument is passed only to the
    // AdTask that is registered below as a global layout listener.
    this.maxLines = 1
    this.ellipsize = TextUtils.TruncateAt.END

    viewTreeObserver.addOnGlobalLayoutListener(
        AdTask(this,maxLines)
    )
}

/**
 * Cancels the tagged animator, strips its listeners and clears the tag, so the next
 * animateTranslationY builds a new one. The token goes back to 0, so a layout callback still
 * pending from animateVisibility, which holds a token of at least 1, no longer matches and
 * returns.
 */
fun ConstraintLayout.resetTranslationAnimation() {
    (getTag(ANIMATOR_TAG) as? ValueAnimator)?.let {
        it.cancel()
        it.removeAllListeners()
        it.removeAllUpdateListeners()
    }
    setTag(ANIMATOR_TAG, null)
    setTag(ANIMATION_TOKEN_TAG, 0)
}

/**
 * Returns 0 when no token was stored or when the tag holds something other than an Int.
 */
fun View.getAnimationToken(): Int = (getTag(ANIMATION_TOKEN_TAG) as? Int) ?: 0

/**
 * Focus is cleared before the keyboard is hidden for this window token; any exception is printed
 * and swallowed.
 */
fun EditText.hideKeyboard() {
    try {
        this.clearFocus()
        val imm = this.context.getSystemService(kotlin.collections.i_2.k("PW5AdSFfAWUVaApk", "6Iw4iY6A")) as? InputMethodManager
        imm?.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns the first positive value of measuredHeight, then height, then a fresh measure; 0 means
 * no height could be found.
 */
fun View.measureViewHeight(): Int {
    // First try measuredHeight
    if (this.measuredHeight > 0) {
        return this.measuredHeight
    }
    
    // Second try height (if layout is complete)
    if (this.height > 0) {
        return this.height
    }
    
    // Third try measuring
    val parentWidth = (this.parent as? View)?.width ?: 0
    // Example: a parent 1080 px wide gives EXACTLY 1080. With no parent view, or a parent of zero
    // width, the screen width is used as an AT_MOST limit. Height is UNSPECIFIED, so the view
    // reports its full natural height.
    val widthSpec = if (parentWidth > 0) {
        android.view.View.MeasureSpec.makeMeasureSpec(parentWidth, android.view.View.MeasureSpec.EXACTLY)
    } else {
        android.view.View.MeasureSpec.makeMeasureSpec(
            this.context.resources.displayMetrics.widthPixels,
            android.view.View.MeasureSpec.AT_MOST
        )
    }
    val heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
    
            try {
                this.measure(widthSpec, heightSpec)
                return this.measuredHeight
            } catch (e: Exception) {
                // Fallback: return 0 if measurement fails
                return 0
            }
}

/**
 * Example: a 300 px view is pushed 300 px down, made visible and animated back to 0 over 200 ms,
 * so it slides up into place; if no height is found, it simply appears.
 */
fun View.slideInView() {
    val measuredHeight = measureViewHeight().takeIf { it > 0 }
        ?: this.height.takeIf { it > 0 }
        ?: 0
    
    if (measuredHeight > 0) {
        this.translationY = measuredHeight.toFloat()
        this.visibility = View.VISIBLE
        animateTranslationY(this, measuredHeight.toFloat(), 0f, hideOnEnd = false)
    } else {
        // Fallback: just show the view if we can't measure it
        this.visibility = View.VISIBLE
        this.translationY = 0f
    }
}

/**
 * Restarts input only while the input method manager is active, so the keyboard picks up this
 * field's input settings again; failures are printed and ignored.
 */
fun EditText.restartInputConnection() {
    try {
        val imm = this.context.getSystemService(kotlin.collections.i_2.k("MW4ddSxfNWUAaDxk", "6ljzomk5")) as? InputMethodManager
        if (imm != null && imm.isActive) {
            imm.restartInput(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Lines the item's center up with the scroll view's center. Example: left 500, an item 100 wide
 * and a scroll view 400 wide give 500 - 150 = 350.
 */
fun HorizontalScrollView.scrollToCenter(view: AddTextColorView) {
    val itemWidth = view.width
    val hsvWidth  = this.width
    val targetScrollX = view.left - (hsvWidth - itemWidth) / 2
    this.scrollTo(targetScrollX, 0)
}

/**
 * 从RecyclerView中滚动到指定位置（如果该位置对应的View不可见或不存在）
 * @param index Adapter中的位置
 */
fun RecyclerView.scrollToPositionIfHidden(index: Int) {
    // Returns without scrolling when there is no adapter or layout manager, or when index is
    // outside 0 until itemCount.
    val adapter = this.adapter ?: return
    if (index < 0 || index >= adapter.itemCount) return
    
    val layoutManager = this.layoutManager ?: return
    
    // 检查对应位置的View是否可见
    val targetView = layoutManager.findViewByPosition(index)
    
    if (targetView == null) {
        // View不存在，滚动到该位置
        layoutManager.scrollToPosition(index)
    } else {
        // View存在，检查是否完全可见
        val rect = Rect()
        // A view counts as visible only when its on-screen visible part is at least its full
        // height, so only vertical extent is checked. For example, a 200 px item with 120 px
        // showing triggers scrollToPosition.
        val isVisible = targetView.getGlobalVisibleRect(rect) && 
            (rect.bottom - rect.top) >= targetView.height
        if (!isVisible) {
            // View不完全可见，滚动到该位置
            layoutManager.scrollToPosition(index)
        }
    }
}

/**
 * Forwards clicks from the ViewClickListener to b, skipping null views; the value b returns is
 * discarded.
 */
fun View.setOnViewClick(b: (view: View) -> Any?) {
    setOnClickListener(object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            view?.let(b)
        }
    })
}

/**
 * Unlike setOnViewClick, the block takes a non-null view, and lastClickTime is zeroed when the
 * listener is created.
 */
fun View.setOnThrottledClick(b: (view: View) -> Unit) {
    setOnClickListener(object : ViewClickListener() {
        init {
            lastClickTime = 0L
        }

        override fun onViewClick(view: View) = b(view)
    })
}

fun View.animateVisibility(show: Boolean) {
    val prevAnimator = getTag(ANIMATOR_TAG) as? ValueAnimator
    prevAnimator?.cancel()

    // The token is bumped before any early return, so even a call that changes nothing invalidates
    // a layout callback left behind by an earlier show.
    val token = this.getAnimationToken() + 1
    this.setTag(ANIMATION_TOKEN_TAG, token)

    if (show) {
        if (visibility == View.VISIBLE && translationY == 0f) return
        // A GONE view takes no part in layout; INVISIBLE lets it be measured and laid out while
        // still unseen.
        if (visibility == View.GONE) visibility = View.INVISIBLE

        // Holds height, or measuredHeight before layout. When it is positive, a ScrollDelayTask
        // carrying the view, the token and 5 is posted.
        val width: Int = height.takeIf { it > 0 } ?: measuredHeight

        if (width > 0) {
            post(
                ScrollDelayTask(
                    this,
                    token,
                    5
                )
            )
        } else {
            // Wait for layout if neither height nor measuredHeight is available
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once: the listener removes itself, then slides the view in only if no later
                // call has changed the token.
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (this@animateVisibility.getAnimationToken() != token) return
                    slideInView()
                }
            })
        }
    } else {
        // A view already GONE at rest needs nothing. An INVISIBLE view is set GONE at once,
        // without animation.
        if (visibility == View.GONE && translationY == 0f) return
        if (visibility != View.VISIBLE) {
            visibility = View.GONE
            translationY = 0f
            return
        }

        // Example: a height of 300 with translationY at 100 (mid slide-in) animates from 100 to
        // 300 and ends GONE. If translationY is already 300, the view is set GONE directly, and
        // with no known height it is simply made GONE.
        val height = height.takeIf { it > 0 } ?: measureViewHeight().takeIf { it > 0 }
        if (height != null) {
            if (translationY == height.toFloat()) {
                visibility = View.GONE
            } else {
                animateTranslationY(
                    this,
                    translationY,
                    height.toFloat(),
                    hideOnEnd = true
                )
            }
        } else {
            visibility = View.GONE
        }
    }
}

/**
 * Shows the keyboard after making the EditText focusable and requesting focus
 */
fun EditText.forceShowKeyboard() {
    try {
        val imm = this.context.getSystemService(kotlin.collections.i_2.k("PW5AdSFfAWUVaApk", "rQwlEDVz")) as? InputMethodManager
        // Being focusable in touch mode lets requestFocus succeed while the device is in touch
        // mode; if no manager is obtained, nothing changes.
        if (imm != null) {
            // Ensure EditText is focusable
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            
            // Request focus
            this.requestFocus()
            
            imm.showSoftInput(this, 0, null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows the keyboard for any view that can receive focus
 */
fun View.forceShowKeyboard() {
    // Unlike the EditText version, this sets only isFocusable, not focusable in touch mode, and
    // uses the two-argument showSoftInput.
    try {
        val imm = this.context.getSystemService(kotlin.collections.i_2.k("W24GdQFfHWVDaAhk", "9H2vupi9")) as? InputMethodManager
        if (imm != null) {
            this.isFocusable = true
            this.requestFocus()
            imm.showSoftInput(this, 0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Animates translationY from [from] to [to], optionally hiding the view when done
 */
fun animateTranslationY(
    view: View,
    from: Float,
    to: Float,
    hideOnEnd: Boolean
) {
    // Reuses the tagged animator only while it is running. Otherwise the old animator is stripped
    // of its listeners, and a new 0-to-1 animator is created and stored under ANIMATOR_TAG, so
    // later calls and resetTranslationAnimation can cancel it.
    val cachedAnimator = view.getTag(ANIMATOR_TAG) as? ValueAnimator
    cachedAnimator?.cancel()

    val animator = view.getTag(ANIMATOR_TAG) as? ValueAnimator
    val animatorToUse = if (animator?.isRunning == true) {
        animator
    } else {
        animator?.apply { cancel(); removeAllListeners(); removeAllUpdateListeners() }
        null
    } ?: ValueAnimator.ofFloat(0f, 1f).apply {
        view.setTag(ANIMATOR_TAG, this)
    }

    // Equal endpoints skip the animation: the offset is set directly, and the view is hidden at
    // once if that was requested.
    if (from == to) {
        view.translationY = to
        if (hideOnEnd) view.visibility = View.GONE
        return
    }

    // The animator runs from 0 to 1 over 200 ms, with old listeners removed so that only this
    // call's ActivityAdTask update listener (given view, from and to) and its end listener remain.
    // The view jumps to from first, and HideAnimatorListener resets translationY to 0 at the end,
    // also setting GONE when hiding.
    animatorToUse.apply {
        duration = 200L
        removeAllUpdateListeners()
        removeAllListeners()
        view.translationY = from
        addUpdateListener(
            ActivityAdTask(
                view,
                from,
                to
            )
        )
        addListener(HideAnimatorListener(view, hideOnEnd))
    }.start()
}
