package logging

import timber.log.Timber

/**
 * The app's one log facade, over Timber (the code calls it as logging/app.log/app.logger/app.logging/log/
 * app.utils/utils/t9 Logger and as the ads' AdLog, AdLogger, AdsLogger).
 */
object Logger {
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun getLogger(): Logger = this

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun i(message: String?) = Timber.i(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun e(message: String?) = Timber.e(message)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(message: String?) = Timber.e(message)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)
}
