/*
 * Shows a storage permission guide whose layout and text direction follow the system RTL setting,
 * with strings resolved through a locale-adjusted context. A decor view insets listener sets the
 * bottom bar's height to the status bar's top inset. The setting button logs an event and closes
 * the screen.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.LocaleUtils
import app.analytics.EventLogger
import app.timer.DimensionConstants
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

class SettingStoragePermissionGuideActivity : BasePdfActivity() {

    /**
     * Null until initData looks it up, so insets dispatched before then size nothing.
     */
    var bottomBar: View? = null

    companion object {
        const val initialState = 0
    }

    override fun getLayoutResId(): Int {
        val s: Int
        if (LocaleUtils.isSystemRtl()) {
            s = 2131558493
        } else {
            s = 2131558492
        }
        return s
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fixed orientation is requested before super.onCreate on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            this.requestedOrientation = 1
        }

        super.onCreate(savedInstanceState)
        DimensionConstants.applyStyle(this)

        this.apply {
            // Safely get the window
            val window = this.getWindow()

            // Early return if window or decorView is null
            if (window == null || window.decorView == null) return@apply

            // Safely get the decorView
            val decorView = window.decorView ?: return@apply

            // Sizes the bottom bar view to the status bar inset
            val insetsListener = object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(
                    view: View,
                    insets: WindowInsetsCompat
                ): WindowInsetsCompat {
                    val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    // A zero top inset returns early, so the bar keeps its last height. A top
                    // inset of 63 px makes the bar 63 px tall.
                    val i = if (statusInsets.top > 0) statusInsets.top else return insets
                    val bottomBar = this@SettingStoragePermissionGuideActivity.bottomBar
                    if (bottomBar != null) {
                        val lp = bottomBar.layoutParams
                        lp.height = i
                        // Reassigning the layout params makes the view lay out again with the new
                        // height.
                        bottomBar.layoutParams = lp
                    }
                    return insets
                }
            }

            ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener)
        }

        // Direction 1 mirrors the layout on RTL systems, and 0 keeps it left to right.
        findViewById<View>(2131364340).layoutDirection = if (LocaleUtils.isSystemRtl()) 1 else 0
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations removes the transition as the screen pauses.
        overridePendingTransition(0, 0)
    }




    override fun initData() {
        bottomBar = findViewById(2131365028)

        val tv_content = findViewById<View>(2131365736) as TextView
        val tv_allow = findViewById<View>(2131364342) as TextView
        val tv_deny = findViewById<View>(2131362111) as TextView
        val tv_setting = findViewById<View>(2131365626) as TextView

        val localeContext = LocaleUtils.applyLocale(this, false)
        // The content string is parsed as HTML, so its markup renders as styled text.
        tv_content.text = Html.fromHtml(localeContext.getString(2131953037))

        tv_setting.setOnClickListener { view ->
            // copied from app.action.ClickHandler kind 28, which stays out of the build
            EventLogger.logEvent(view.context, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
            finish()
        }

        tv_allow.text = localeContext.getString(2131951753)
        tv_deny.text = localeContext.getString(2131953048)
        tv_setting.text = localeContext.getString(2131951655)
    }
}
