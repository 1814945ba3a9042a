@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Starts the coroutine in the caller's frame and returns its result,
 * or [COROUTINE_SUSPENDED] if it suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutineUninterceptedOrReturn(
    receiver: R,
    completion: Continuation<T>
): Any? {
    // The block runs at once in the caller's frame. If it returns COROUTINE_SUSPENDED, completion
    // is resumed later.
    val newCompletion = probeCoroutineCreated(completion).wrapCompletion()
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, newCompletion)
}

// Wraps the completion in a continuation that passes results straight through
@Suppress("UNCHECKED_CAST")
private fun <T> Continuation<T>.wrapCompletion(): Continuation<T> {
    val context = context
    // Same context split as in createCoroutineUnintercepted.
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(this as Continuation<Any?>) {
            // A value passes through unchanged, and a failure is rethrown on its way to
            // completion.
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    else
        object : ContinuationImpl(this as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
}
