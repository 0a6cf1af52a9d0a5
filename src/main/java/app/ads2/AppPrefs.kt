package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import android.os.SystemClock
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** Settings of ads, prompts and tips, and the debug switches that go with them. */
object AppPrefs {
    const val PREFS_NAME = "app_prefs"

    val prefs: SharedPreferences by lazy {
        ReaderPdfApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    val preferences: SharedPreferences
        get() = prefs

    /** Debug switch of the sound check. */
    var flag: Boolean
        get() = prefs.getBoolean("debug_sound_enabled", false)
        set(value) = prefs.edit().putBoolean("debug_sound_enabled", value).apply()

    /** Debug switch of the lock check. */
    var prefEnabled: Boolean
        get() = prefs.getBoolean("debug_lock_enabled", false)
        set(value) = prefs.edit().putBoolean("debug_lock_enabled", value).apply()

    val soundEnabled: Boolean
        get() = flag

    val lockEnabled: Boolean
        get() = prefEnabled

    /** Wall-clock time at which this process started. */
    fun appStartTime(): Long =
        System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())

    fun getLastAdShowTime(): Long = prefs.getLong("last_ad_show_time", 0L)

    fun saveFloat(value: Float) = prefs.edit().putFloat("debug_wait_seconds", value).apply()

    fun updateFloat(value: Float) = saveFloat(value)

    /** True until the first launch has been recorded. */
    fun isFirst(context: Context): Boolean = store(context).getBoolean("is_first_launch", true)

    fun getCount(context: Context, key: String): Int = store(context).getInt(key, 0)

    fun isPromptDisabled(context: Context): Boolean = store(context).getBoolean("review_prompt_disabled", false)

    fun getPromptTime(context: Context): Long = store(context).getLong("review_prompt_time", 0L)

    fun setPromptTime(context: Context, time: Long) =
        store(context).edit().putLong("review_prompt_time", time).apply()

    fun setReviewPromptStage(context: Context, stage: Int) =
        store(context).edit().putInt("review_prompt_stage", stage).apply()

    fun getTipOneStage(context: Context): Int = store(context).getInt("tip_one_stage", 0)
    fun getTipTwoStage(context: Context): Int = store(context).getInt("tip_two_stage", 0)
    fun getTipThreeStage(context: Context): Int = store(context).getInt("tip_three_stage", 0)
    fun getTipFourStage(context: Context): Int = store(context).getInt("tip_four_stage", 0)

    fun setTipOneStage(context: Context, stage: Int) = store(context).edit().putInt("tip_one_stage", stage).apply()
    fun setTipTwoStage(context: Context, stage: Int) = store(context).edit().putInt("tip_two_stage", stage).apply()
    fun setTipThreeStage(context: Context, stage: Int) = store(context).edit().putInt("tip_three_stage", stage).apply()
    fun setTipFourStage(context: Context, stage: Int) = store(context).edit().putInt("tip_four_stage", stage).apply()

    /** With a value, stores whether the tip waits to be shown; returns the stored state. */
    fun tipOnePending(context: Context, pending: Boolean?): Boolean = pending(context, "tip_one_pending", pending)
    fun tipTwoPending(context: Context, pending: Boolean?): Boolean = pending(context, "tip_two_pending", pending)
    fun tipThreePending(context: Context, pending: Boolean?): Boolean = pending(context, "tip_three_pending", pending)
    fun tipFourPending(context: Context, pending: Boolean?): Boolean = pending(context, "tip_four_pending", pending)

    private fun pending(context: Context, key: String, pending: Boolean?): Boolean {
        val store = store(context)
        if (pending != null) {
            store.edit().putBoolean(key, pending).apply()
            return pending
        }
        return store.getBoolean(key, false)
    }

    private fun store(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
