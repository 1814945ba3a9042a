/*
 * Collects AutoCloseable objects under string keys and closes them all when close is called. After
 * that, any newly put object is closed immediately instead of being stored. Putting a value under
 * a key that is already used closes the previous value.
 */
package app.lifecycle

class CloseableRegistry {
    private val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()

    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()

    @Volatile
    private var closed: Boolean = false

    private val lock = Any()

    /**
     * A failing close is rethrown wrapped in RuntimeException, which also ends any loop in close
     * that called it.
     */
    private fun closeCloseable(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeCloseable(closeable)
            return
        }

        val oldCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }

        // The replaced value, if any, is closed after the lock is released.
        closeCloseable(oldCloseable)
    }

    fun close() {
        if (closed) {
            return
        }

        closed = true

        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeCloseable(closeable)
            }

            for (closeable in closeables) {
                closeCloseable(closeable)
            }
            closeables.clear()
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used as T.
     */
    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return keyedCloseables[key] as T?
        }
    }

}
