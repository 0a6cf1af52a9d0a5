package support

import android.content.Context
import kotlin.collections.i_2

/** The event category and sent-once marks of analytics.EventLogger, read through the hidden-string helper. */
object EventOutlines {
    /** The category of an event: the second hidden string (the first is read and dropped). */
    @JvmStatic
    fun categoryFor(s: String, s1: String, context: Context, s2: String, s3: String): String {
        i_2.k(s, s1)
        return i_2.k(s2, s3)
    }

    /** Marks the event of key (s, s1) as sent and gives the context to log it with. */
    @JvmStatic
    fun markSent(s: String, s1: String, sentKeys: MutableSet<String>): Context {
        sentKeys.add(i_2.k(s, s1))
        return analytics.EventLogger.appContext
    }
}
