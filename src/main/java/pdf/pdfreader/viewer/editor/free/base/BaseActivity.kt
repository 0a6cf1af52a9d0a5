package pdf.pdfreader.viewer.editor.free.base

import android.os.Bundle
import android.view.View
import app.banner.AppUtils
import base.HostActivity

/**
 * A screen shown from its layout ([getLayoutId]) or, when that is 0, from the view that
 * [getRootView] builds; then its views and its listeners are set up.
 */
abstract class BaseActivity : HostActivity() {
    abstract fun getLayoutId(): Int

    open fun getRootView(): View? = null

    abstract fun initViews()

    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.restoreKeepScreenOn(this)
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        } else {
            getRootView()?.let { setContentView(it) }
        }
        initViews()
        initListeners()
    }
}
