package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The reader's fill-form bar: a back button, one tab a form tool (text, tick, cross, dot, square,
 * line, rectangle), a signature and a date button. A tapped tool tab is chosen (tapped again: none);
 * the listener hears each change. While the document is saving no tab changes.
 */
class FillFormTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class FillFormTabType { NONE, INSERT_TEXT, ADD_HOOK, ADD_FAULT, ADD_POINT, ADD_SQUARE, ADD_LINE, ADD_RECTANGLE }

    class TabState(var currentTab: Int = -1)

    val tabState = TabState()
    private var currentType = FillFormTabType.NONE
    private var onItemSelected: ((FillFormTabType, Boolean) -> Any?)? = null
    private var onBackClick: (() -> Any?)? = null
    private var onSignClick: (() -> Any?)? = null
    private var onAddDateClick: (() -> Any?)? = null
    private var checkIsSaving: (() -> Any?)? = null
    var enabledCheck: (() -> Boolean)? = null
    var hookCheck: (() -> Boolean)? = null
    var clickInterceptor: (() -> Boolean)? = null
    var onDismiss: (() -> Unit)? = null

    private val backView = label("<")
    private val toolTabs = FillFormTabType.values().filter { it != FillFormTabType.NONE }.map { type -> label(type.name.lowercase()).also { it.tag = type } }
    private val signView = label("sign")
    private val dateView = label("date")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backView)
        toolTabs.forEach { addView(it) }
        addView(signView)
        addView(dateView)
        backView.setOnClickListener { onBackClick?.invoke() }
        signView.setOnClickListener { if (!isSaving()) onSignClick?.invoke() }
        dateView.setOnClickListener { if (!isSaving()) onAddDateClick?.invoke() }
        toolTabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                if (isSaving() || clickInterceptor?.invoke() == true) return@setOnClickListener
                val type = tab.tag as FillFormTabType
                selectTab(if (currentType == type) -1 else index)
                setSelectTabType(if (currentType == type) FillFormTabType.NONE else type)
            }
        }
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.BLACK)
        setPadding(24, 12, 24, 12)
    }

    private fun isSaving() = checkIsSaving?.invoke() == true

    fun getCurrentTabType(): FillFormTabType = currentType

    /** Chooses a tool (NONE: no tool) and tells the listener whether one is chosen now. */
    fun setSelectTabType(type: FillFormTabType) {
        currentType = type
        tabState.currentTab = toolTabs.indexOfFirst { it.tag == type }
        updateTabState(this)
        onItemSelected?.invoke(type, type != FillFormTabType.NONE)
    }

    fun selectTab(index: Int) {
        tabState.currentTab = index
        updateTabState(this)
    }

    fun setOnItemSelected(listener: (FillFormTabType, Boolean) -> Any?) {
        onItemSelected = listener
    }

    fun setOnBackClick(listener: () -> Any?) {
        onBackClick = listener
    }

    fun setOnSignClick(listener: () -> Any?) {
        onSignClick = listener
    }

    fun setOnAddDateClick(listener: () -> Any?) {
        onAddDateClick = listener
    }

    fun setCheckIsSaving(check: () -> Any?) {
        checkIsSaving = check
    }

    fun setBackVisible(visible: Boolean) {
        backView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun applyConfiguration(configuration: Configuration) {
        requestLayout()
    }

    companion object {
        @JvmStatic
        fun updateTabState(view: FillFormTabView) {
            view.toolTabs.forEachIndexed { index, tab ->
                tab.isSelected = index == view.tabState.currentTab
                tab.setTextColor(if (tab.isSelected) Color.rgb(0x2E, 0x7D, 0xF6) else Color.BLACK)
            }
        }

        @JvmStatic
        fun runDeferred(view: FillFormTabView) = updateTabState(view)
    }
}
