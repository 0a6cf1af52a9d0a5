package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import app.core.PrefDelegate
import app.ordering.AppUtils
import prefs.ContentBuilder
import kotlin.collections.i_2

object AiSettings : ContentBuilder(
    i_2.k(
        "OWkycyhfPGEAYQ==",
        "xP90mW7H"
    )
) {
    var primaryToggle = false

    var secondaryToggle = false

    /** Whether a prompt is waiting to be sent ([primaryToggle]); a retried answer drops it. */
    fun isActive(): Boolean = primaryToggle

    fun setActive(active: Boolean) {
        primaryToggle = active
    }

    /** Cached value of [enabled], filled on the first read. */
    @Volatile
    var cachedEnabled: Boolean? = null

    var dirty = false

    var reservedFlag = false

    private val concurrencyPref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 0, null)
    var concurrency: Int by concurrencyPref

    private val enabledPref: PrefDelegate<Boolean> =
        AppUtils.newBoolValue(this, true, null)
    var enabled: Boolean by enabledPref

    /** When images were last shared from the PDF-to-image screens, and how many that day (share limit). */
    var lastShareTimeMillis: Long by AppUtils.newLongValue(this)
    var shareCount: Int by AppUtils.newIntValue(this, 0)

    var showHints = true

    /** How often the AI chat's history guide has been shown. */
    private val historyGuideCountPref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 0, null)
    var historyGuideCount: Int by historyGuideCountPref

    var autoSave = true

    var showBanner = true

    var showProgress = true

    var maxPagesPerBatch = 5

    var maxPagesPerRun = 5

    private val batchSizePref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 1, i_2.k("ZTg1", "Y3GXQRnW"))
    var batchSize: Int by batchSizePref

    private val timeoutPref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 2, i_2.k("QDg1", "hBqtGWdp"))
    var timeoutSeconds: Int by timeoutPref

    private val retryPref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 0, i_2.k("WTg1", "JghqAvLT"))
    var retryCount: Int by retryPref

    private val maxPagesPref: PrefDelegate<Int> =
        AppUtils.newIntValue(this, 0, i_2.k("ZTg1", "I8CTgndA"))
    var maxPages: Int by maxPagesPref

    private val lastSyncPref: PrefDelegate<Long> =
        AppUtils.newLongValue(this, i_2.k("aTg1", "e590lpzF"))
    var lastSyncTime: Long by lastSyncPref

    private val cacheTtlPref: PrefDelegate<Long> =
        AppUtils.newLongValue(this, i_2.k("aTg1", "gqMBO0wT"))
    var cacheTtl: Long by cacheTtlPref

    var initialState = true

    private val modelPref: PrefDelegate<String> =
        AppUtils.newStringValue(this, "", i_2.k("ZTg1", "w1Fwlfg6"))
    var modelName: String by modelPref

    private val debugPref: PrefDelegate<Boolean> =
        AppUtils.newBoolValue(this, false, i_2.k("aTg1", "lO5oUUo0"))
    var debugLog: Boolean by debugPref

    private val autoRetryPref: PrefDelegate<Boolean> =
        AppUtils.newBoolValue(this, true, i_2.k("ZTg1", "mXN2TIBU"))
    var autoRetry: Boolean by autoRetryPref

    /** When a free user last shared documents, and how many that day (the daily share limit). */
    var lastShareTime: Long by AppUtils.newLongValue(this, "last_share_time")
    var dailyShareCount: Int by AppUtils.newIntValue(this, 0, "daily_share_count")

    /** Reads the stored settings at start, so that [isAiEnabled] answers from [cachedEnabled]. */
    fun load() {
        isAiEnabled()
    }

    /**
     * Resets only initialState and dirty; stored preferences and cachedEnabled are left unchanged.
     */
    fun resetGlobals() {
        initialState = true
        dirty = false
    }

    /** Reads [enabled] once (double-checked) and keeps it in [cachedEnabled]. */
    fun isAiEnabled(): Boolean {
        // Fast path reads the volatile field without locking; once it is set, the stored
        // preference is never read again here.
        val cached = cachedEnabled
        if (cached != null) {
            return cached
        }
        // The second check under the lock makes concurrent first callers read enabled only once.
        synchronized(this) {
            val cachedInLock = cachedEnabled
            if (cachedInLock != null) {
                return cachedInLock
            }
            val value = enabled
            cachedEnabled = value
            return value
        }
    }

    fun setAiEnabled(value: Boolean) {
        // Change the setting through this method, because isAiEnabled keeps returning
        // cachedEnabled once it is set.
        cachedEnabled = value
        enabled = value
    }
}
