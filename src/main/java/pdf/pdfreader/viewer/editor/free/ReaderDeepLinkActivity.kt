package pdf.pdfreader.viewer.editor.free

import android.content.Intent
import android.os.Bundle
import base.HostActivity

/**
 * Opens the program from a link: the link's intent is handed on to the splash, which opens home
 * from it. [launchRecords] holds the link launches by id that the splash has still to handle;
 * [seenLaunches] those whose subscription offer home shows.
 */
class ReaderDeepLinkActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(intent).setClass(this, ReaderSplashActivity::class.java))
        finish()
    }

    companion object {
        @JvmField
        val launchRecords = HashMap<Long, Boolean>()

        @JvmField
        val seenLaunches = HashMap<Long, Boolean>()
    }
}
