/*
 * Holds a thumbnail directory and its page count, which is mutable.
 */
package app.thumbs

data class ThumbEntity(val thumbPath: String, var count: Int)
