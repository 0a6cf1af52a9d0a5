package app.guide

import android.content.Context
import app.ads2.PrefsHelper

/**
 * The stages of the prompts shown over the reader (the storage permission prompt, the exit
 * prompts of the batch, love, guide and pop flows, the widget guide), kept in the program's
 * preferences. A flag read with a null value is returned; given a value it is stored.
 */
object PreviewPrefs {
    private const val KEY_LAST_SHOW = "preview_prompt_last_show_time"
    private const val KEY_FREQUENT = "preview_prompt_shown_frequently"
    private const val KEY_BATCH_EXIT_STAGE = "preview_batch_exit_stage"
    private const val KEY_BATCH_LOVE_EXIT_STAGE = "preview_batch_love_exit_stage"
    private const val KEY_GUIDE_EXIT_STAGE = "preview_guide_exit_stage"
    private const val KEY_POP_EXIT_STAGE = "preview_pop_exit_stage"
    private const val KEY_WIDGET_GUIDE_STAGE = "preview_widget_guide_stage"
    private const val KEY_MODE = "preview_mode"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int = prefs(context).getInt(key, defaultValue)

    /** The mode the debug menu sets; 1 turns it on (isEnabled). */
    @JvmStatic
    fun setMode(context: Context, mode: Int) = putInt(context, KEY_MODE, mode)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = getInt(context, 0, KEY_MODE) == 1

    private fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    /** When the storage permission prompt was last shown (ms), 0 before. */
    @JvmStatic
    fun getLastShowTime(context: Context): Long = prefs(context).getLong(KEY_LAST_SHOW, 0L)

    /** The user asked not to see the prompts often. */
    @JvmStatic
    fun isShownFrequently(context: Context): Boolean = prefs(context).getBoolean(KEY_FREQUENT, false)

    @JvmStatic
    fun getBatchExitStage(context: Context): Int = getInt(context, 0, KEY_BATCH_EXIT_STAGE)

    @JvmStatic
    fun setBatchExitStage(context: Context, stage: Int) = putInt(context, KEY_BATCH_EXIT_STAGE, stage)

    @JvmStatic
    fun setBatchLoveExitStage(context: Context, stage: Int) = putInt(context, KEY_BATCH_LOVE_EXIT_STAGE, stage)

    @JvmStatic
    fun setGuideExitStage(context: Context, stage: Int) = putInt(context, KEY_GUIDE_EXIT_STAGE, stage)

    @JvmStatic
    fun setPopExitStage(context: Context, stage: Int) = putInt(context, KEY_POP_EXIT_STAGE, stage)

    @JvmStatic
    fun setWidgetGuideStage(context: Context, stage: Int) = putInt(context, KEY_WIDGET_GUIDE_STAGE, stage)

    private fun flag(context: Context, key: String, value: Boolean?): Boolean {
        if (value == null) return prefs(context).getBoolean(key, false)
        prefs(context).edit().putBoolean(key, value).apply()
        return value
    }

    @JvmStatic
    fun batchExitFlag(context: Context, value: Boolean?): Boolean = flag(context, "preview_batch_exit_show", value)

    @JvmStatic
    fun batchLoveExitFlag(context: Context, value: Boolean?): Boolean = flag(context, "preview_batch_love_exit_show", value)

    @JvmStatic
    fun guideExitFlag(context: Context, value: Boolean?): Boolean = flag(context, "preview_guide_exit_show", value)

    @JvmStatic
    fun popExitFlag(context: Context, value: Boolean?): Boolean = flag(context, "preview_pop_exit_show", value)
}
