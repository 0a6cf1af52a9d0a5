package base

import android.os.Bundle

/**
 * A screen that sets its layout (when [getLayoutResId] is not 0), then reads its data and sets
 * up its views.
 */
abstract class BaseActivity : HostActivity() {
    abstract fun getLayoutResId(): Int

    abstract fun initData()

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        }
        initData()
        initViews()
    }
}
