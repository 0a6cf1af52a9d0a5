package pk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.banner.AppUtils

/** A screen that shows [getLayoutId], then sets up its toolbar and its views. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun initToolbar() {}

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.restoreKeepScreenOn(this)
        setContentView(getLayoutId())
        initToolbar()
        initView()
    }
}
