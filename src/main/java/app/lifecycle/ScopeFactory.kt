/*
 * Builds a closeable main-thread scope with a SupervisorJob, so one failed child leaves its
 * siblings running. When no Main dispatcher is available, it falls back to an empty context.
 */
package app.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

object ScopeFactory {
    fun createMainScope(): CloseableScope {
        val main = try {
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        }
        return CloseableScope(main + SupervisorJob())
    }
}
