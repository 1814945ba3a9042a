package app.network

/**
 * Outcome of an API call: either the received data or the exception.
 */
sealed class Result<out R: Any> {
    data class Success<out T: Any>(val data: T): Result<T>()
    /**
     * Error extends Result<Nothing>, so out variance lets it stand for any Result<T>.
     */
    data class Error(val exception: Exception): Result<Nothing>()
}
