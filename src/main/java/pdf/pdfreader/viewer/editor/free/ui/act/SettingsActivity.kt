/*
 * Hosts the settings fragment and handles night mode changes that need a restart. It finishes any
 * open home screens and keeps the restart request across recreation through saved state. On finish
 * it opens the home screen again with a boolean extra, unless skipHomeRedirect is set.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.RestartManager
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import settings.ReaderSettings

class SettingsActivity : BasePdfActivity() {

    /**
     * Set by applyNightMode or restored in onCreate; finish reads it to decide whether to relaunch
     * home.
     */
    var restartRequested: Boolean = false
    var skipHomeRedirect = false

    companion object {
        val extraKey = i_2.k("",
            ""
        )
    }


    override fun getLayoutResId(): Int {
        return 2131558488
    }


    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, 2131099821)
    }

    override fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(this, 2131099821)
    }

    override fun initViews() {
        findViewById<View>(2131362156).setOnClickListener { finish() } // ClickHandler2 kind 23, copied; that dispatcher stays out of the build.
    }


    override fun applyNightMode(mode: Int) {
        val currentIsDark = isNightMode()

        // A restart is needed when the theme flips. That is the case when the screen is dark now
        // and gets MODE_SINGLE, or mode 0 with the system not in night mode. It is also the case
        // when the screen is light now and gets MODE_DOUBLE, or mode 0 with the system in night
        // mode. Example: dark now, mode 0 and a system in day mode give a restart.
        if (currentIsDark && (mode == ReaderSettings.MODE_SINGLE || mode == 0 &&
                    (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) ||
            !currentIsDark && (mode == ReaderSettings.MODE_DOUBLE || mode == 0 &&
                    (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        ) {
            restartRequested = true
            RestartManager.restartPending = true

            ReaderHomeActivity.pendingRedirect = null

            // Only ReaderHomeActivity instances are finished; other activities in the list stay
            // open.
            for (activity in ReaderPdfApplication.activities) {
                if (activity is ReaderHomeActivity) {
                    activity.finish()
                }
            }
        }
        super.applyNightMode(mode)
    }


    override fun finish() {
        if (restartRequested && !skipHomeRedirect) {
            val intent = Intent(this, ReaderHomeActivity::class.java)
                .putExtra(i_2.k("", ""), true)
            startActivity(intent)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state bundle always wins, since getBoolean on it returns a value. The intent
        // extra is read only on first creation.
        restartRequested = savedInstanceState?.getBoolean(i_2.k("",
            ""), false) ?: intent?.getBooleanExtra(i_2.k("",
            ""), false) ?: false

        super.onCreate(savedInstanceState)

        // The fragment manager restores the fragment after recreation, so it is added only on
        // first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()

            val extraFlag = intent?.getBooleanExtra(SettingsActivity.extraKey, false) ?: false
            val settingFragment = SettingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(i_2.k("",
                        ""), extraFlag)
                }
            }

            transaction.add(2131362569, settingFragment, i_2.k("",
                ""))
            transaction.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(i_2.k("",
            ""), restartRequested)
    }

    override fun initData() {
    }

}
