package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as STDLIB_COROUTINE_SUSPENDED

/**
 * Always returns the standard library's suspension marker, so identity checks against it hold.
 */
val COROUTINE_SUSPENDED: Any? get() = STDLIB_COROUTINE_SUSPENDED
