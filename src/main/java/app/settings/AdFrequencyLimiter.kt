/*
 * Decides whether an ad may be shown by combining a global enable check, a stored shown-record and
 * two limits read through PrefsReader, and keeps related flags and counters beside it. Most fields
 * are AppUtils delegates tied to this ContentBuilder under their keys. rated, adsDisabled and
 * proEnabled are plain in-memory fields that start false in each process. setShownRecord writes
 * the three-field record that getFrequencyLimits parses and shouldShowAd consumes.
 */
package app.settings

import app.pdf.util.PrefsReader

import prefs.ContentBuilder

import app.ads2.AdConfigPrefs

import app.ordering.AppUtils

import com.google.android.play.core.assetpacks.l0_2

import kotlin.Triple
import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Being an object, it has one shared instance, so every caller sees the same in-memory flags and
 * the same delegates.
 */
object AdFrequencyLimiter : ContentBuilder(i_2.k("", "")) {


    var premiumFlag: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var adsEnabled: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))

    var launchCount: Int by AppUtils.newIntValue(this, defaultValue = 0, key = i_2.k("", ""))
    var sessionCount: Int by AppUtils.newIntValue(this, defaultValue = 0, key = i_2.k("", ""))
    /** The feature question page was shown after the guide (InquiryAfterGuideFragment sets it). */
    var featureGuideCount: Int by AppUtils.newIntValue(this, defaultValue = 0, key = "feature_guide_count")

    var lastShownDate: String by AppUtils.newStringValue(this, defaultValue = "", key = i_2.k("", ""))
    var installDate: String by AppUtils.newStringValue(this, defaultValue = i_2.k("", ""), key = i_2.k("", ""))

    var hasRated: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    /**
     * Unlike the delegated fields above, these are ordinary properties, so they are not stored
     * through AppUtils and return to false when the process restarts.
     */
    var rated: Boolean = false
    var adsDisabled: Boolean = false
    var proEnabled: Boolean = false

    fun isRated() = rated

    fun isAdsDisabled() = adsDisabled

    fun isProEnabled() = proEnabled


    // Parses the record written by setShownRecord; falls back to zeros when malformed
    fun getFrequencyLimits(): Triple<Long, Int, Int> =
        shownRecord.split(i_2.k("", "")).let {
            // A record that does not split into exactly three parts is treated as never shown.
            if (it.size == 3) {
                // Each part that fails to parse becomes 0 on its own, so a partly bad record still
                // yields a Triple.
                Triple(it[0].toLongOrNull() ?: 0L, it[1].toIntOrNull() ?: 0, it[2].toIntOrNull() ?: 0)
            } else {
                Triple(0L, 0, 0)
            }
        }

    var dailyCount: Int by AppUtils.newIntValue(this, defaultValue = 0, key = i_2.k("", ""))

    private var weeklyCount: Long by AppUtils.newLongValue(this, key = i_2.k("", ""))
    var promptCount: Int by AppUtils.newIntValue(this, defaultValue = 0, key = i_2.k("", ""))

    var dismissedFlag: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var consentFlag: Boolean by AppUtils.newBoolValue(this, defaultValue = false, key = i_2.k("", ""))
    var shownRecord: String by AppUtils.newStringValue(this, defaultValue = "", key = i_2.k("", ""))
    var lastPromptRecord: String by AppUtils.newStringValue(this, defaultValue = "", key = i_2.k("", ""))

    fun shouldShowAd(): Boolean {
        // The !! throws if the application context is not yet set, so this must only run after the
        // application has started.
        val ctx = ReaderPdfApplication.getAppContext()!!

        // A disabled ad config returns before any record or limit is read.
        if (!AdConfigPrefs.isEnabled(ctx)) return false

        // setShownRecord always writes 0 as the middle field, so after it sessionLimit reads 0.
        val (lastShown, sessionLimit, dailyLimit) = getFrequencyLimits()
        val now = System.currentTimeMillis()
        val isSameDay = l0_2.isSameDay(now, lastShown)


        val sessionValue = PrefsReader.getString(i_2.k("", ""), "")
        // An empty, null or non-numeric value falls back to 1 per session, and a parse failure is
        // only logged.
        val maxPerSession = if (sessionValue.isNullOrEmpty()) {
            1
        } else {
            try {
                sessionValue.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }
        }
        val dayValue = PrefsReader.getString(i_2.k("", ""), "")
        // Same fallback as above, with 3 per day.
        val maxPerDay = if (dayValue.isNullOrEmpty()) {
            3
        } else {
            try {
                dayValue.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                3
            }
        }

        // With limits 1 and 3, a record shown today with count 2 passes because 0 < 1 and 2 < 3,
        // while count 3 fails. On another day only the daily count is compared, so a stored count
        // of 3 still blocks until the record is rewritten.
        return if (isSameDay) {
            sessionLimit < maxPerSession && dailyLimit < maxPerDay
        } else {
            dailyLimit < maxPerDay
        }
    }

    fun isPremiumFlag(): Boolean = premiumFlag

    fun isAdsEnabled(): Boolean {
        return AdFrequencyLimiter.adsEnabled
    }

    fun setShownRecord(count: Int, time: Long) {
        // Stores time first, a fixed 0 second and count last, matching the positions
        // getFrequencyLimits reads as lastShown, sessionLimit and dailyLimit.
        shownRecord = "${time}_0_$count"
    }
}
