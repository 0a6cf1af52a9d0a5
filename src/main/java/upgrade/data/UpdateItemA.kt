/*
 * One planA entry: a numeric id and its content text, defaulting to zero and empty.
 */
package upgrade.data

data class UpdateItemA(
    val id: Int = 0,
    val content: String = ""
)
