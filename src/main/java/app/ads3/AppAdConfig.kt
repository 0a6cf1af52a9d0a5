/*
 * Holds in-memory flags and two values delegated to AppUtils, and wraps PrefsHelper.
 * isAdPermissionGranted reads a flag with code 86, and openAdPermissionSettings writes false under
 * a key.
 */
package app.ads3

import android.content.Context
import app.ads2.PrefsHelper
import app.ordering.AppUtils
import kotlin.collections.i_2
import prefs.ContentBuilder

object AppAdConfig : ContentBuilder(i_2.k("", "")) {
    var sessionFlag = false
    var runtimeFlag = false
    var memoryFlag = false
    var adSetting: String by AppUtils.newStringValue(this, i_2.k("", ""))
    var adInterval: Long by AppUtils.newLongValue(this)

    fun isAdPermissionGranted(context: Context): Boolean {
        return PrefsHelper.checkFlag(context, 86, i_2.k("", ""))
    }

    fun openAdPermissionSettings(context: Context) {
        PrefsHelper.putBoolean(context, i_2.k("", ""), false)
    }
}
