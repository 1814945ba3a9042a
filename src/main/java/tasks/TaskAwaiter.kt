/*
 * Lets a coroutine suspend until a Play services Task finishes. A completed task is answered at
 * once. Otherwise a completion listener resumes the coroutine with the result, throws the task's
 * exception, or cancels it. A cancelled task surfaces as a CancellationException either way.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: CancellationTokenSource?): T {

    // The exception is checked before the cancelled flag, so a failed task rethrows its own
    // exception.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // DirectExecutor makes the listener run on whichever thread completes the task. Cancelling the
    // coroutine does not cancel the task itself.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener<T> { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // Cancelling the continuation makes the suspended await throw
                    // CancellationException, matching the already-complete branch above.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })
    }
}
