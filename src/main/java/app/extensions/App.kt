/*
 * Extension on AppHost that ignores its receiver and returns AppInstance.getInstance().
 */
package app.extensions

fun AppHost.getAppInstance(): AppInstance =
    AppInstance.getInstance()
