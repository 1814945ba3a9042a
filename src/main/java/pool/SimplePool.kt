/*
 * Fixed-capacity stack of reusable objects. release pushes onto the end of the array, and acquire
 * pops the most recently released object, so objects come back last in, first out. Releasing an
 * instance the pool already holds, compared by identity, throws. A full pool rejects the release
 * and returns false.
 */
package pool

open class SimplePool<T: Any>(maxPoolSize: Int): Pool<T> {
    private val elements: Array<Any?>
    private var size: Int = 0


    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls(maxPoolSize)
    }

    private fun isInPool(instance: Any): Boolean{
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        if (isInPool(instance)) {
            throw java.lang.IllegalStateException("Already in the pool!")
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = elements[lastPooledIndex]
            // Nulling the slot means the array keeps no reference beyond size.
            elements[lastPooledIndex] = null
            size--
            return instance as T
        }
        return null
    }
}
