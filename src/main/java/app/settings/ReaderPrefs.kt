/*
 * Groups reader settings as properties on one shared ContentBuilder object, each bound to its own
 * key through an AppUtils delegate. Twelve are Long values and four are Booleans. Callers read and
 * assign them like plain fields, and the delegates handle the stored value.
 */
package app.settings

import prefs.ContentBuilder
import app.ordering.AppUtils

import kotlin.collections.i_2

object ReaderPrefs : ContentBuilder(i_2.k("", "")) {
    /**
     * These Long properties pass no defaultValue, so what an unset key reads as is decided inside
     * newLongValue.
     */
    var showWelcome: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var keepScreenOn: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var sortOrder: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var zoomLevel: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var pageLayout: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var lastOpenedFile: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var autoScroll: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var recentLimit: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var nightTheme: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var fontSize: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var scrollSpeed: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var autoRotate: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))

    /**
     * These four pass false explicitly, so an unset key reads as false.
     */
    var showThumbnails: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var bookmarkList: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var recentFiles: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var searchHistory: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
}
