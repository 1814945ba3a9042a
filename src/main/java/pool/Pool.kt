package pool

/**
 * An empty pool is not an error: acquire returns null and callers must handle it.
 */
interface Pool<T: Any> {
    /**
     * Releases an object back to the pool.
     *
     * @param instance The new object.
     * @return Return true if the object has been added to the pool and false
     *   otherwise, i.e. the pool is full.
     */
    fun release(instance: T): Boolean

    /**
     * Acquires an object from the pool.
     *
     * @return An object from the pool if one is available, null otherwise.
     */
    fun acquire(): T?
}
