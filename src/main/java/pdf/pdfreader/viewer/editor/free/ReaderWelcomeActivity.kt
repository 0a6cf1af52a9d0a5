/*
 * Entry activity with no views of its own that hands launching over to ReaderSplashActivity.
 * onCreate runs the ActivityHelper and ActivityUtil setup, then either finishes at once for a
 * launcher intent arriving in a task it does not root, or posts a LaunchHandOverTask carrying the
 * splash intent to the main looper. The back key is swallowed while this screen is up.
 */
package pdf.pdfreader.viewer.editor.free

import activity.ActivityHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import base.BaseActivity
import com.applovin.exoplayer2.b.LaunchHandOverTask
import util.ActivityUtil

class ReaderWelcomeActivity : BaseActivity() {
    companion object {
        const val defaultCode: Int = 0
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var pendingLaunch: Runnable? = null
    override fun getLayoutResId(): Int = defaultCode

    override fun initData() {}
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        ActivityUtil.setup(this)
        // A launcher intent delivered to an existing task just brings that task to front
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(
                    Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }

        val intent = Intent(this, ReaderSplashActivity::class.java)
        // Posting defers the hand-over until after onCreate returns; the posted runnable is also
        // kept in pendingLaunch.
        pendingLaunch = LaunchHandOverTask(this, intent, 5).also { mainHandler.post(it) }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
