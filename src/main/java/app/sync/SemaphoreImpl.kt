package app.sync

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * [PermitSemaphore] backed by [SemaphoreAndMutexImpl].
 */
class SemaphoreImpl(permits: Int, acquiredPermits: Int) : PermitSemaphore,
    SemaphoreAndMutexImpl(permits, acquiredPermits)
