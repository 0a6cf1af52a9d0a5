package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of mode tabs (Scan, ID card, OCR) that keeps the chosen tab in the middle: the row slides
 * so that tab sits under the centre. The caller adds one view a tab ([tabs] holds their titles).
 */
class CenterSnapTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class Tab(val title: String, val showBadge: Boolean)

    val tabs = ArrayList<Tab>()
    var textColor = Color.WHITE
    var selectedColor = Color.rgb(0xFF, 0xC1, 0x07)
    var selectedPosition = 0
    private var disableCondition: (() -> Boolean)? = null
    private var onTabSelected: ((Int, Tab) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setDisableCondition(condition: () -> Boolean) {
        disableCondition = condition
    }

    fun setOnTabSelected(listener: (Int, Tab) -> Unit) {
        onTabSelected = listener
    }

    /** Chooses a tab (unless tabs are disabled now), tells the listener and slides it to the middle. */
    fun selectTab(index: Int, notify: Boolean = true) {
        if (index !in tabs.indices || disableCondition?.invoke() == true) return
        selectedPosition = index
        refreshTabs()
        scrollToSelected()
        if (notify) onTabSelected?.invoke(index, tabs[index])
    }

    fun refreshTabs() {
        for (i in 0 until childCount) {
            findTitle(getChildAt(i))?.setTextColor(if (i == selectedPosition) selectedColor else textColor)
        }
    }

    fun scrollToSelected() {
        val child = getChildAt(selectedPosition) ?: return
        val parentWidth = (parent as? View)?.width ?: width
        translationX = parentWidth / 2f - (child.left + child.width / 2f) - left
    }

    /** Selects the current tab again once laid out (the first layout moves the tabs). */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) post {
            // Selects the position that is already selected again, passing false.
            selectTab(selectedPosition, false)
        }
    }

    private fun findTitle(view: View): TextView? = when (view) {
        is TextView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTitle(view.getChildAt(it)) }
        else -> null
    }
}
