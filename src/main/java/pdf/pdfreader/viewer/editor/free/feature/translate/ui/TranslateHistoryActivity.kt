/*
 * Shows the saved translation history as a list. initViews logs two analytics events (the second
 * carries the key passed in EXTRA_TEXT) and sets up full-screen system bars. It then sizes the top
 * spacer to the status bar, attaches the adapter and loads every stored row on a background
 * executor before posting it to the UI thread. A successful result for request code 100000 is
 * passed back to the caller and closes this screen.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import adapters.HistoryAdapter
import app.analytics.EventLogger
import app.binding.TranslateHistoryBinding
import screen.ScreenUtils
import app.data.TranslateDbHolder
import strings.ResourceStrings

import android.content.Intent
import android.view.View

import androidx.core.view.isVisible

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import pdf.pdfreader.viewer.editor.free.base.BaseActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class TranslateHistoryActivity : BaseActivity() {

    val binding by lazy { TranslateHistoryBinding.inflate(layoutInflater) }

    /**
     * orEmpty keeps the logged value non-null when the launching intent has no EXTRA_TEXT.
     */
    private val historyKey by lazy { intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty() }

    private val adapter by lazy { HistoryAdapter(this) }

    override fun initViews() {
        EventLogger.logEvent(
            this, ResourceStrings.decode("", ""), ResourceStrings.decode("", ""),
            ResourceStrings.decode("", ""), false
        )
        EventLogger.logEvent(
            this, ResourceStrings.decode("", ""), ResourceStrings.decode("", ""),
            historyKey, false
        )
        val immersionBar = ImmersionBar.with(this)
        // hideNavigationBar comes from the base class, and the flag is only applied when the
        // device actually has a navigation bar.
        if (hideNavigationBar && ImmersionBar.hasNavigationBar(this)) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar.fullScreen(true)
        immersionBar.statusBarDarkFont(!isNightMode())
        immersionBar.navigationBarDarkIcon(!isNightMode())
        immersionBar.navigationBarColor(2131100051)
        immersionBar.init()
        binding.viewBack.setOnViewClick { finish() }
        // fullScreen(true) lets content draw behind the status bar, so this spacer takes the
        // status bar's height to push the list below it; reassigning layoutParams makes the new
        // height take effect.
        binding.topView.layoutParams = binding.topView.layoutParams.apply {
            height = ScreenUtils.getStatusBarHeight(this@TranslateHistoryActivity)
        }
        binding.rcv.adapter = adapter
        val dataBase = TranslateDbHolder.translateDb
        // Load the history off the main thread, then show it on the UI thread
        AppExecutors.getInstance().executor.execute {
            // The database query runs on the executor thread, and only the UI update is posted
            // back with runOnUiThread.
            val history = dataBase.uploadDao().getAll()
            runOnUiThread {
                // An empty result shows the placeholder and never calls submitList, so the list
                // stays blank.
                if (history.isEmpty()) {
                    binding.noItemLayout.isVisible = true
                } else {
                    // asReversed gives a reversed view, so rows appear in the opposite order to
                    // the one getAll returns.
                    adapter.submitList(history.asReversed())
                }
            }
        }
    }

    override fun initListeners() {
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for this request code closes the screen; other results leave it open.
        if (requestCode == 100000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
