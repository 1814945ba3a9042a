/*
 * Wraps a suspend API call so callers get either the body or null. safeApiResult turns a
 * successful response with a non-null body into Result.Success and anything else into
 * Result.Error, and safeApiCall unwraps Success or logs the Error and returns null.
 */
package app.network

import java.io.IOException
import retrofit2.Response
import timber.log.Timber

/**
 * Runs API calls and turns a failed or empty response into a logged null result.
 */

open class BaseRepository {

    suspend fun <T : Any> safeApiCall(
      call: suspend () -> Response<T>,
      errorMessage: String
    ): T? {
        val result: Result<T> = safeApiResult(call, errorMessage)
        var data: T? = null

        when (result) {
            is Result.Success ->
                data = result.data
            is Result.Error -> {
                Timber.d("1.DataRepository", "$errorMessage & Exception - ${result.exception}")
            }
        }
        return data
    }

    private suspend fun <T : Any> safeApiResult(
      call: suspend () -> Response<T>,
      errorMessage: String
    ): Result<T> {
        val response = call()
        // A success status with an empty body still counts as an error here.
        if (response.isSuccessful && response.body() != null) return Result.Success(response.body()!!)

        return Result.Error(IOException("Error Occurred during getting safe Api result or Data is NULL, Custom ERROR - $errorMessage"))
    }

}
