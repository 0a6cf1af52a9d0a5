package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The reader's AI panel: a frame that slides up from the bottom of its container to half or full
 * height, and down out of sight; [helper] moves it.
 */
class HeightBasedSlidingPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class PanelState { HIDDEN, HALF_EXPANDED, FULLY_EXPANDED, ANIMATING }

    @JvmField
    val helper = HeightBasedSlidingPanelHelper().also { it.panelView = this }

    var config: HeightBasedSlidingPanelHelper.PanelConfig
        get() = helper.config
        set(value) = helper.applyConfig(value)

    /** The height of the container the panel slides in; it starts hidden below it. */
    fun setFullHeight(height: Int) {
        helper.fullHeight = height
        layoutParams?.let {
            it.height = (height * config.maxHeight).toInt()
            layoutParams = it
        }
        if (getCurrentState() == PanelState.HIDDEN) helper.reset()
    }

    fun getCurrentState(): PanelState = PanelState.valueOf(helper.state.name)

    fun show(state: PanelState) = helper.moveTo(HeightBasedSlidingPanelHelper.PanelState.valueOf(state.name), true)

    fun hide() = helper.moveTo(HeightBasedSlidingPanelHelper.PanelState.HIDDEN, true)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = helper.handleTouch(event) || super.onTouchEvent(event)

    companion object {
        const val INIT_VALUE = 0
        const val PANEL_CONSTANT = 0
    }
}
