package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.os.Bundle
import android.view.View
import base.HostActivity

/**
 * A tool's screen: the view that [getRootView] builds is its content, then its views and its
 * listeners are set up. [containerId] is the view that holds the tool's page (0: none);
 * [getEntrySource] tells where the tool was opened from.
 */
abstract class ToolBaseActivity : HostActivity() {
    open val containerId: Int
        get() = 0

    open fun getEntrySource(): String = ""

    abstract fun getRootView(): View

    abstract fun initView()

    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootView())
        initView()
        initListeners()
    }
}
