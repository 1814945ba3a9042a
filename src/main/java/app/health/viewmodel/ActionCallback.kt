/*
 * Declares four hooks for an action: start, stop, error and completion.
 */
package app.health.viewmodel

interface ActionCallback {
    fun onStart()
    fun onStop()
    fun onError()
    fun onComplete()
}
