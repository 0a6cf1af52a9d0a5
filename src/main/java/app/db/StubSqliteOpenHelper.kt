/*
 * Implements OpenHelper and c_2 with members that all throw NullPointerException, except
 * getDelegate, which returns null.
 */
package app.db

import androidx.room.c_2
import app.sqlite.DatabaseHandle
import app.sqlite.OpenHelper

class StubSqliteOpenHelper : OpenHelper, c_2 {
    override fun close(): Unit = throw NullPointerException()
    override fun getDatabaseName(): String = throw NullPointerException()
    override fun getDelegate(): OpenHelper? = null
    override fun getDatabase(): DatabaseHandle = throw NullPointerException()
    override fun setWriteAheadLoggingEnabled(enabled: Boolean): Unit = throw NullPointerException()
}
