package app.sync

import F8.j_2
import kotlinx.coroutines.sync.a_2

@JvmField
val NO_OWNER = j_2("NO_OWNER", 1)

/**
 * Creates an unlocked mutex.
 */
fun Mutex(): a_2 = a_2(false)
