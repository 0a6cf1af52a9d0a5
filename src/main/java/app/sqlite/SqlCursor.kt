/*
 * A prepared statement: bind parameters by index, advance with step or moveToNext, read columns,
 * reset to reuse, then close.
 */
package app.sqlite

interface SqlCursor : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    fun step(): Boolean
    fun moveToNext(): Boolean
    fun reset()
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun getLong(index: Int): Long
    fun isNull(index: Int): Boolean
    fun getText(index: Int): String
}
