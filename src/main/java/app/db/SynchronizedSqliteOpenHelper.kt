/*
 * Implements OpenHelper and c_2: every member throws NullPointerException except getDelegate,
 * which returns null.
 */
package app.db

import androidx.room.c_2
import app.sqlite.DatabaseHandle
import app.sqlite.OpenHelper

class SynchronizedSqliteOpenHelper : OpenHelper, c_2 {
    /**
     * The initializer throws in every case, so constructing this class fails before any member can
     * be called.
     */
    init {
        throw NullPointerException()
    }

    @Synchronized
    override fun close(): Unit = throw NullPointerException()
    override fun getDatabaseName(): String = throw NullPointerException()
    override fun getDelegate(): OpenHelper? = null
    override fun getDatabase(): DatabaseHandle = throw NullPointerException()
    override fun setWriteAheadLoggingEnabled(enabled: Boolean): Unit = throw NullPointerException()
}
