package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    // Builds the intent that launches the activity for the given input
    abstract fun createIntent(context: Context, input: I): Intent

    // Converts the activity's result code and intent into the output
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    // Returns a result without launching the activity, or null when it has to be launched
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T)
}
