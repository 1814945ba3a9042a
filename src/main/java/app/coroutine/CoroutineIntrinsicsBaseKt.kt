package app.coroutine

/**
 * Always returns the same enum constant, so identity checks against it hold.
 */
val COROUTINE_SUSPENDED: Any? get() = CoroutineSingletons.COROUTINE_SUSPENDED
