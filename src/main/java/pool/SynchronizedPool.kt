/*
 * Wraps SimplePool's release and acquire in one private lock, so the duplicate check, push and pop
 * never interleave across threads.
 */
package pool

class SynchronizedPool<T: Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()
    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
