package app.settings

import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric leaves each test's activities and dialogs open. Work they started that ends late (a list diff,
 * a database query, an event from a later test) would lay their windows out in a later test, even while its
 * application is being set up, where text measuring fails. Before each test, this closes the windows of the one before.
 */
class CloseEarlierWindows : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val earlier = previous
        previous = WindowManagerGlobal.getInstance()
        earlier?.windowViews?.toList()?.forEach {
            // A layout pass still pending when the test ended was dropped with the message queue; unmark it, or closing looks for it there.
            traversalScheduled.setBoolean(it.viewRootImpl, false)
            earlier.removeView(it, true)
        }
    }

    private companion object {
        var previous: WindowManagerGlobal? = null
        val traversalScheduled = ViewRootImpl::class.java.getDeclaredField("mTraversalScheduled").apply { isAccessible = true }
    }
}
