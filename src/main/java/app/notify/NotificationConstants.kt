/*
 * Holds one shared notification id constant, whose value is zero.
 */
package app.notify

import kotlin.collections.i_2

object NotificationConstants {
    @JvmField
    val NOTIFICATION_ID: Int = 0

    init {
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
        i_2.k("", "")
    }
}
