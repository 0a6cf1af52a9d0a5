/*
 * Opens the database at a path as a closable SqlConnection.
 */
package app.sqlite

interface SqlDriver {
    fun open(path: String): SqlConnection
}
