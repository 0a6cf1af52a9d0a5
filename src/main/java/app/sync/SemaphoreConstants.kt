package app.sync

import F8.j_2
import Y5.d_2

@JvmField
val MAX_SPIN_CYCLES = d_2.z(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles")
@JvmField
val PERMIT = j_2("PERMIT", 1)
@JvmField
val TAKEN = j_2("TAKEN", 1)
@JvmField
val BROKEN = j_2("BROKEN", 1)
@JvmField
val CANCELLED = j_2("CANCELLED", 1)
@JvmField
val SEGMENT_SIZE = d_2.z(16, 12, "kotlinx.coroutines.semaphore.segmentSize")
