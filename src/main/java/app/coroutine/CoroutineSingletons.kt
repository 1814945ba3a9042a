/*
 * Enum of three singleton marker constants that compare by identity.
 */
package app.coroutine

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
