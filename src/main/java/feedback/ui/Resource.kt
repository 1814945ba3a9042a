package feedback.ui

/**
 * Generic wrapper that describes the outcome of a data load operation.
 *
 * The [status] indicates whether the request succeeded, failed or is currently
 * loading; [data] holds the loaded value and [message] an optional message.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    /**
     * A success always carries its data and a null message.
     */
    companion object {
        fun <T> success(data: T): Resource<T> =
            Resource(
                status = Status.SUCCESS,
                data = data,
                message = null
            )
    }
}
