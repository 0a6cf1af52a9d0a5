/*
 * An open database handle that turns SQL text into closable cursors.
 */
package app.sqlite

interface SqlConnection : AutoCloseable {
    fun prepare(sql: String): SqlCursor
}
