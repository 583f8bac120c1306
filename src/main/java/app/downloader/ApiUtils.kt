/*
 * Runs a suspend block on the given dispatcher and maps its value or thrown exception to a Result
 * variant instead of rethrowing.
 */
package app.downloader

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun <T : Any> safeApiCall(context: CoroutineDispatcher, block: suspend () -> T): Result<T> {
    return withContext(context) {
        try {
            Result.Success(block())
        } catch (ex: IOException) {
            Result.NetworkError
        } catch (ex: HttpException) {
            // HTTP errors keep the status code; a null response gives "No Error body" as the error
            // text.
            Result.Failure(ex.code(), with(ex.response()) { this?.errorBody()?.toString() ?: "No Error body"})
        } catch (ex: Throwable) {
            Result.Failure()
        }
    }
}
