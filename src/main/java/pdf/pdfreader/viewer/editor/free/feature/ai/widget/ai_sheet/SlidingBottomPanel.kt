package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import pdf.pdfreader.viewer.editor.free.R

import java.util.ArrayList

import kotlin.collections.i_2

class SlidingBottomPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label: String = i_2.k("", "")
    private val helper = SlidingBottomSheetHelper()

    private val coordinatorLayout: SlidingPanelCoordinatorLayout
    private val sheet: FrameLayout
    private val contentContainer: FrameLayout
    private val scrim: View
    private val sheetBehavior: BottomSheetBehavior<FrameLayout>


    init {
        helper.setPanelState(SlidingBottomSheetHelper.PanelState.HALF)
        helper.setConfig(SlidingBottomSheetHelper.PanelConfig())
        
        helper.setImeInsets(Rect(0, 0, 0, 0))
        helper.setSystemInsets(Rect(0, 0, 0, 0))

        LayoutInflater.from(context).inflate(
            R.layout.widget_sliding_panel, this, true
        )
        
        coordinatorLayout = findViewById(R.id.root)
        sheet = findViewById(R.id.sheet)
        contentContainer = findViewById(R.id.contentContainer)
        scrim = findViewById(R.id.scrim)
        scrim.isClickable = false
        scrim.isFocusable = false

        var downX = 0f
        var downY = 0f
        var downTime = 0L
        var isTap = false
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

        // A short tap on the scrim outside the hollow views hides the panel
        scrim.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    downTime = System.currentTimeMillis()
                    isTap = true
                    // The scrim is not clickable: taking the down is what brings the up here; a touch on a hollow view passes through
                    return@setOnTouchListener backgroundClickEnabled && !isTouchOnHollowView(event.x, event.y)
                }

                MotionEvent.ACTION_MOVE -> {
                    // If moved too much, it's not a tap
                    if (Math.abs(event.x - downX) > touchSlop ||
                        Math.abs(event.y - downY) > touchSlop) {
                        isTap = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isTap && (System.currentTimeMillis() - downTime) < maxClickDuration &&
                        backgroundClickEnabled && !isTouchOnHollowView(event.x, event.y)) {
                        hide()
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
        scrim.visibility = GONE

        sheetBehavior = BottomSheetBehavior.from(sheet)
        sheetBehavior.isFitToContents = false
        sheetBehavior.halfExpandedRatio = 0.8f
        sheetBehavior.isHideable = true

        sheetBehavior.addBottomSheetCallback(PanelSheetCallback(this))

        val defaultConfig = SlidingBottomSheetHelper.PanelConfig()
        if (!helper.isInitialized()) {
            // Fall back to a fresh default configuration when any value is out of range
            val isValid = defaultConfig.maxHeight in 0.1f..1.0f &&
                defaultConfig.midHeight in 0.1f..defaultConfig.maxHeight &&
                defaultConfig.hidePos in 0.1f..0.8f &&
                defaultConfig.hideOffset < 0f &&
                defaultConfig.hideVelocityPos in 0.1f..0.8f &&
                defaultConfig.middleZone in 0.3f..0.9f &&
                defaultConfig.specialHeight > 0f &&
                defaultConfig.minContent > 0f
            if (isValid) {
                helper.setConfig(defaultConfig)
            } else {
                helper.setConfig(SlidingBottomSheetHelper.PanelConfig())
            }
            helper.setSheet(sheet)
            helper.setContentContainer(contentContainer)
            helper.setSheetBehavior(sheetBehavior)
            helper.setCoordinatorLayout(coordinatorLayout)
            sheetBehavior.isFitToContents = false
            sheetBehavior.isHideable = true
            sheetBehavior.isDraggable = true
            val screenHeight = coordinatorLayout.resources.displayMetrics.heightPixels.toFloat()
            sheetBehavior.expandedOffset = ((1 - helper.getCurrentConfig().maxHeight) * screenHeight).toInt()
            sheetBehavior.halfExpandedRatio = helper.getCurrentConfig().midHeight
            coordinatorLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                helper.refreshSpecialHeight()
            }
            sheetBehavior.addBottomSheetCallback(PanelSheetCallback2(helper))
            helper.setInitialized(true)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }
    // Backing properties for public configuration
    private var backgroundClickEnabled = true
    private var hollowFeatureEnabled = true
    private var maxClickDuration: Long = 300
    private var hollowPaddingPx = 0
    private var lastVisibleState = BottomSheetBehavior.STATE_HALF_EXPANDED
    private var animating = false

    // List of hollow views
    private val hollowViews = ArrayList<View>()

    // Forwards the insets to the coordinator and stores the IME and system bar insets in the helper
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
        ViewCompat.dispatchApplyWindowInsets(coordinatorLayout, windowInsetsCompat)
        
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
        val imeInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        helper.setImeInsets(Rect(imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom))
        val systemInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        helper.setSystemInsets(Rect(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom))
        helper.refreshSpecialHeight()
        return insets
    }
    
    interface PanelStateListener {

    }

    fun setPanelStateListener(listener: PanelStateListener) {
    }

    // Public API: State Management

    /**
     * Gets the current state of the sliding panel
     *
     * @return The current state as one of the BottomSheetBehavior states
     */
    fun getPanelState(): Int {
        return sheetBehavior.state
    }
    
    /**
     * Gets the current state of the sliding panel using the PanelState enum
     *
     * @return The current state as a PanelState enum value
     */
    fun getPanelStateEnum(): SlidingBottomSheetHelper.PanelState {
        return helper.getCurrentState()
    }

    fun getLastVisibleState(): Int {
        return lastVisibleState
    }

    fun setBackgroundClickEnabled(enabled: Boolean) {
        backgroundClickEnabled = enabled
    }

    fun setHollowFeatureEnabled(enabled: Boolean) {
        hollowFeatureEnabled = enabled
    }

    fun setMaxClickDuration(duration: Long) {
        maxClickDuration = duration
    }

    fun setDraggable(draggable: Boolean) {
        sheetBehavior.isDraggable = draggable
    }

    fun setContentView(view: View) {
        contentContainer.removeAllViews()
        contentContainer.addView(view)
    }
    
    /**
     * Sets the panel to full screen mode
     *
     * @param enable true to enable full screen mode, false otherwise
     */
    fun setFullScreenMode(enable: Boolean) {
        if (helper.isFullScreenMode() != enable) {
            helper.setFullScreen(enable)
            helper.refreshSpecialHeight()
        }
    }
    
    // Public API: Configuration Query
    fun getCurrentPanelConfig(): SlidingBottomSheetHelper.PanelConfig {
        val config = helper.getCurrentConfig()
        return SlidingBottomSheetHelper.PanelConfig(
            maxHeight = config.maxHeight,
            midHeight = config.midHeight,
            hidePos = config.hidePos,
            hideOffset = config.hideOffset,
            hideVelocityPos = config.hideVelocityPos,
            middleZone = config.middleZone,
            specialHeight = config.specialHeight,
            minContent = config.minContent,
            verbose = config.verbose
        )
    }

    /**
     * Sets the special mode; enabling it locks the sheet in the half expanded state
     *
     * @param enable true to enable special mode, false otherwise
     */
    fun setSpecialMode(enable: Boolean) {
        if (helper.isSpecialMode() != enable) {
            helper.setSpecialMode(enable)

            // Apply changes immediately if possible
            if (enable) {
                val behavior = helper.getSheetBehavior()
                if (behavior != null) {
                    helper.setUpdating(true)
                    behavior.isDraggable = false
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    helper.setPanelState(SlidingBottomSheetHelper.PanelState.HALF)
                    helper.setUpdating(false)
                    helper.refreshSpecialHeight()
                }
            } else {
                val behavior = helper.getSheetBehavior()
                if (behavior != null) {
                    behavior.isDraggable = true
                    helper.updateState(SlidingBottomSheetHelper.PanelState.HIDDEN)
                }

            }
        }
    }

    /**
     * Sets the padding for hollow views in dp
     *
     * @param paddingDp Padding in dp for hollow views
     */
    fun setHollowPadding(paddingDp: Int) {
        val scale = resources.displayMetrics.density
        hollowPaddingPx = (paddingDp * scale + 0.5f).toInt()
    }

    fun getHollowPaddingPx(): Int {
        return hollowPaddingPx
    }
    
    // Track the pending hide task
    private var pendingHideTask: Runnable? = null

    /**
     * Sets the panel state to the specified state
     *
     * @param state The state to set the panel to
     */
    fun setPanelState(state: SlidingBottomSheetHelper.PanelState) {

        if (state != SlidingBottomSheetHelper.PanelState.HIDDEN) {
            animating = false
            sheetBehavior.isDraggable = true
            resetTransforms()
            pendingHideTask?.apply {
                removeCallbacks(this)
                pendingHideTask = null
            }
            animating = false
            
            sheet.visibility = VISIBLE

            scrim.visibility = VISIBLE
            
            // Moving or unknown sheet states are reset to hidden before the helper applies the target state
            when (sheetBehavior.state) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    if (sheet.visibility != VISIBLE) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                }
                else -> sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            

        }

        // Update helper state

        helper.updateState(state)
            if (state == SlidingBottomSheetHelper.PanelState.HIDDEN) {
                scrim.visibility = GONE
                sheet.visibility = GONE

            }
    }

    /**
     * Hides the panel immediately and dismisses the keyboard.
     * The last expanded or half expanded state is remembered.
     */
    fun hide() {
        val currentState = sheetBehavior.state
        if (currentState == BottomSheetBehavior.STATE_EXPANDED || currentState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            lastVisibleState = currentState
        }
        animating = false
        sheetBehavior.isDraggable = true
        sheet.visibility = GONE
        resetTransforms()
        scrim.visibility = GONE
        pendingHideTask?.let { removeCallbacks(it) }
        val hideTask = Runnable {
            helper.updateState(SlidingBottomSheetHelper.PanelState.HIDDEN)
        }
        pendingHideTask = hideTask
        hideTask.run()
        pendingHideTask = null
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val activity = context as? Activity ?: return
        ViewCompat.getWindowInsetsController(activity.window.decorView)
            ?.hide(WindowInsetsCompat.Type.ime())
    }

    private fun resetTransforms() {
        sheet.translationX = 0f
        sheet.translationY = 0f
        sheet.scaleX = 1f
        sheet.scaleY = 1f
        sheet.alpha = 1f
        scrim.alpha = 1f
    }

    /**
     * Gets the number of currently registered hollow views
     *
     * @return The count of hollow views
     */
    fun getHollowViewCount(): Int {
        return hollowViews.size
    }
    
    /**
     * Checks if the touch point is on any of the registered hollow views,
     * including the hollow padding around each of them.
     *
     * @param viewX Touch x coordinate relative to the scrim
     * @param viewY Touch y coordinate relative to the scrim
     * @return true if the touch is on a hollow view, false otherwise
     */
    fun isTouchOnHollowView(viewX: Float, viewY: Float): Boolean {
        // Fast path: skip if feature disabled or no hollow views registered
        if (!hollowFeatureEnabled || hollowViews.isEmpty()) return false
        
        try {
            val scrimLocation = IntArray(2).also { scrim.getLocationOnScreen(it) }
            
            // Convert to screen coordinates for comparison with view locations
            val screenX = scrimLocation[0] + viewX
            val screenY = scrimLocation[1] + viewY

            // Check each registered hollow view
            for (view in hollowViews) {
                // Skip non-visible or zero-sized views
                if (view.visibility != VISIBLE || view.width <= 0 || view.height <= 0) continue
                
                // Get view position in screen coordinates
                val viewLocation = IntArray(2).also { view.getLocationOnScreen(it) }
                
                // Define hollow view bounds in screen space, including padding
                val left = viewLocation[0] - hollowPaddingPx
                val top = viewLocation[1] - hollowPaddingPx
                val right = viewLocation[0] + view.width + hollowPaddingPx
                val bottom = viewLocation[1] + view.height + hollowPaddingPx
                
                // Skip this view if touch is outside its bounds
                if (screenX < left || screenX > right || screenY < top || screenY > bottom) continue
                
                return true
            }
        } catch (e: Exception) {
            // Failures are ignored so a touch never crashes the panel
            e.message
        }

        return false
    }
    

    companion object {
        const val DEFAULT_STATE = 0
    }
}
