package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The edit panel's main tab strip (test plan Y2): edit text, add text and add image. A tap on a tab
 * selects it and starts its function through the listener; a tap on the selected tab cancels it.
 */
class PreviewTestY2MainTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class TabType { NONE, EDIT_TEXT, ADD_TEXT, ADD_IMAGE }

    interface OnTestY2MainTabViewClickListener {
        fun onCancelClick()
        fun onAddImageClick()
        fun onEditTextClick()
        fun onAddTextClick()
    }

    var listener: OnTestY2MainTabViewClickListener? = null

    var selectedTabType = TabType.NONE
        private set

    private val tabs: Map<TabType, View>

    init {
        LayoutInflater.from(context).inflate(R.layout.test_panel_test_y2_main_tab_view_layout, this)
        tabs = mapOf(
            TabType.EDIT_TEXT to findViewById(R.id.tab_edit_text),
            TabType.ADD_TEXT to findViewById(R.id.tab_add_text),
            TabType.ADD_IMAGE to findViewById(R.id.tab_add_image)
        )
        for ((type, tab) in tabs) {
            tab.setOnViewClick { selectTab(if (type == selectedTabType) TabType.NONE else type, true) }
        }
    }

    fun setOnTestY2MainTabViewClickListener(listener: OnTestY2MainTabViewClickListener) {
        this.listener = listener
    }

    /** Shows [type] as selected without starting anything (NONE clears the selection). */
    fun setSelectTabType(type: TabType) = selectTab(type, false)

    /** Selects [type]; with [notify] the listener starts its function, or cancels for NONE. */
    fun selectTab(type: TabType, notify: Boolean) {
        selectedTabType = type
        refreshTabs()
        if (!notify) return
        when (type) {
            TabType.NONE -> listener?.onCancelClick()
            TabType.EDIT_TEXT -> listener?.onEditTextClick()
            TabType.ADD_TEXT -> listener?.onAddTextClick()
            TabType.ADD_IMAGE -> listener?.onAddImageClick()
        }
    }

    /** Marks the selected tab. */
    fun refreshTabs() {
        for ((type, tab) in tabs) {
            tab.isSelected = type == selectedTabType
        }
    }
}
