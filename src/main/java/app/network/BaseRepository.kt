package app.network

import java.io.IOException
import p9.L_2
import t9.a_2

/**
 * Runs API calls and turns a failed or empty response into a logged null result.
 */

open class BaseRepository {

    suspend fun <T : Any> safeApiCall(
      call: suspend () -> L_2<T>,
      errorMessage: String
    ): T? {
        val result: Result<T> = safeApiResult(call, errorMessage)
        var data: T? = null

        // Success data cannot be null because T is Any, so a null return always means the call
        // failed.
        when (result) {
            is Result.Success ->
                data = result.data
            is Result.Error -> {
                a_2.a.a("1.DataRepository", "$errorMessage & Exception - ${result.exception}")
            }
        }
        return data
    }

    private suspend fun <T : Any> safeApiResult(
      call: suspend () -> L_2<T>,
      errorMessage: String
    ): Result<T> {
        // An exception thrown by call() is not caught here and reaches the caller.
        val response = call()
        if (response.d() && response.a() != null) return Result.Success(response.a()!!)

        return Result.Error(IOException("Error Occurred during getting safe Api result or Data is NULL, Custom ERROR - $errorMessage"))
    }

}
