package app.calc.ui

import timber.log.Timber

/**
 * Timber debug tree whose tags read "(File.kt:42)#method", naming the logging call site.
 */
class StackTraceFormatter : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format(
            "(%s:%s)#%s", element.fileName, element.lineNumber, element.methodName
        )
    }
}
