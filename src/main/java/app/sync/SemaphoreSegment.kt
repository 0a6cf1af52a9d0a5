package app.sync

import W9.q_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.d_2

/**
 * Fixed-size segment of the semaphore's waiting queue; each slot holds its state.
 */
class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    q_2<SemaphoreSegment>(id, prev, pointers) {
    @JvmField
    val states: AtomicReferenceArray<Any?> =
        AtomicReferenceArray(SEGMENT_SIZE)

    override fun g(): Int = SEGMENT_SIZE

    override fun h(index: Int, context: d_2) {
        states.set(index, CANCELLED)
        i()
    }

    override fun toString(): String =
        "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
