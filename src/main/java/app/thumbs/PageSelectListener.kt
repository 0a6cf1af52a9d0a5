/*
 * Receives the 1-based page number when a thumbnail is tapped.
 */
package app.thumbs

interface PageSelectListener {
    fun onPageSelected(position: Int)
}
