/*
 * Keeps a synchronized set of OkHttp routes marked as failed. Callers add, check and remove
 * entries, and a duplicate is stored only once.
 */
package route

import okhttp3.Route

class RouteDatabase {
	
	private val failedRoutes = LinkedHashSet<Route>()
	
	@Synchronized
	fun removeRoute(route: Route) {
		failedRoutes.remove(route)
	}
	
	@Synchronized
	fun addFailedRoute(failedRoute: Route) {
		failedRoutes.add(failedRoute)
	}
	
	@Synchronized
	fun containsRoute(route: Route): Boolean {
		return failedRoutes.contains(route)
	}
}
