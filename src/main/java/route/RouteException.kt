/*
 * Keeps the first connection IOException as the cause and collects later ones. Each added
 * exception is attached as suppressed to the first and becomes the one getLastConnectException
 * returns.
 */
package route

import java.io.IOException

class RouteException(private val firstConnectException: IOException) : RuntimeException(firstConnectException) {
	
	private var lastConnectException = firstConnectException
	
	fun addConnectException(e: IOException) {
		firstConnectException.addSuppressed(e)
		lastConnectException = e
	}
	
	fun getFirstConnectException(): IOException = firstConnectException
	
	fun getLastConnectException(): IOException = lastConnectException
}
