/*
 * Runs acquire and release under one shared lock object so they exclude each other, and casts
 * acquired items to T.
 */
package app.billing.compat

class SynchronizedObjectPool<T>(maxSize: Int) : ObjectPool(maxSize)
{
    val lock = Any()
    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }
    override fun acquire(): T? = synchronized(lock) { super.acquire() as T? }
}
