/*
 * Handles widget taps by closing any open splash screen, clearing the activity stack and starting
 * over through ReaderSplashActivity, forwarding the incoming intent data and extras. For type 6 it
 * also marks the app-open ad as pending and reschedules its fallback task. Known shortcut codes
 * are logged after the hand-off.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity

import app.ads4.AppOpenAdManager

import analytics.WidgetShortcuts

import app.callback.ReaderUtils

import base.HostActivity

import android.content.Intent
import android.os.Bundle

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity

class WidgetLandingActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finish any open splash activity
        ReaderPdfApplication.activities
            .forEach {
                if (it is ReaderSplashActivity) {
                    it.finish()
                }
            }

        ReaderPdfApplication.clearStack()

        val type = intent.getIntExtra(i_2.k("", ""), 0)
        // removeCallbacks runs before postDelayed, so repeated landings leave a single pending
        // task that fires 2000 ms after the latest one.
        if (type == 6) {
            val appOpenManager = AppOpenAdManager.getInstance()
            appOpenManager.pendingShow = true
            // Restart the delayed fallback callback
            val handler = appOpenManager.handler
            val fallbackAdResumeCallback = appOpenManager.showAdTask
            handler.removeCallbacks(fallbackAdResumeCallback)
            handler.postDelayed(fallbackAdResumeCallback, 2000L)
        }

        // Go to splash screen
        val splashActivityIntent = Intent(this, ReaderSplashActivity::class.java)
        // Copying the data and extras lets the splash screen see the same type and payload that
        // reached this activity.
        splashActivityIntent.data = intent.data
        splashActivityIntent.putExtras(intent)
        startActivity(splashActivityIntent)
        // finish only schedules the close, so the logging below still runs in this onCreate.
        finish()
        ReaderUtils.logMessage(i_2.k("", ""),
            " enter WidgetLandingActivity  isEnterHome " + ReaderHomeActivity.isEnterHome)
        // Log the entry event for known shortcut types
        when (intent.getIntExtra(i_2.k("", ""), 0)) {
            // Codes are grouped by tens, for example 10 to 14 and 20 to 25. Any other value,
            // including the default 0, logs nothing.
            10, 11, 12, 13, 14,
            20, 21, 22, 23, 24, 25,
            30, 31,
            40, 41,
            50, 51,
            -> {
                WidgetShortcuts.logWidgetCreate(i_2.k("", ""), i_2.k("", ""))
            }
            else -> {}
        }
    }

    /**
     * Back is ignored while this activity is on screen.
     */
    override fun onBackPressed() {
        // No back operations at this active
    }
}
