package app.sync

import kotlin.coroutines.jvm.internal.ContinuationImpl

interface PermitSemaphore {

    fun a(continuation: ContinuationImpl): Any?

    fun b(): Int

    fun release()
}
