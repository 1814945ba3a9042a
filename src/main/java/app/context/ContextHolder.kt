/*
 * Stores the latest Context and passes each newly set one to registered listeners. Adding a
 * listener while a context is present calls it at once with that context, and clearing the context
 * notifies no one.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

// Holds the current context and notifies listeners when one is set
class ContextHolder {
    
    @Volatile private var context: Context? = null
    /**
     * Copy-on-write set: a listener is held at most once, and setContext iterates a snapshot.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()
    
    fun addListener(listener: ContextListener) {
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }
    
    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }
    
    fun getContext(): Context? = context
    
    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
