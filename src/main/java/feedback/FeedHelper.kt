package feedback

import android.content.Context
import app.ads2.AppPrefs

/**
 * The ask-for-feedback prompt's record: the time it was last shown, kept as the prompt time that
 * AppPrefs.getPromptTime reads back (the home's ask gate waits while that time is recent).
 */
object FeedHelper {

    @JvmStatic
    fun recordShow(context: Context) {
        AppPrefs.setPromptTime(context, System.currentTimeMillis())
    }
}
