package common

/**
 * Joins the pieces of a log line.
 */
object LogFormat {
    fun compose(vararg parts: String): String = parts.joinToString("")
}
