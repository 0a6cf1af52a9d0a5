package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.banner.AppUtils
import base.HostActivity
import kotlin.math.roundToInt

/**
 * A screen of one view binding: [setViewBinding] inflates it and it becomes the content; then its
 * data, its views and its listeners are set up. Back goes to [handleBackPress].
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : HostActivity() {
    lateinit var binding: VB

    abstract fun setViewBinding(): VB

    open fun FragmentActivity.initData() {}

    abstract fun FragmentActivity.initView()

    open fun initListener() {}

    open fun handleBackPress() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.restoreKeepScreenOn(this)
        binding = setViewBinding()
        setContentView(binding.root)
        initData()
        initView()
        initListener()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /** Colours the status bar with [colorRes], its icons dark on a light colour. */
    fun checkStatusBarColor(colorRes: Int) {
        val color = ContextCompat.getColor(this, colorRes)
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(color) > 0.5
    }

    /** The status bar keeps its colour at [alpha] opacity (0 to 1). */
    fun editStatusBarAlpha(alpha: Float) {
        window.statusBarColor = ColorUtils.setAlphaComponent(window.statusBarColor, (alpha * 255).roundToInt())
    }
}
