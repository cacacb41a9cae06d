package app.core

import app.network.ApiErrorException
import com.google.gson.Gson
import com.priritra.landevia.core.base.model.MobileApiErrorResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logging.ErrorLogger
import retrofit2.Response

/**
 * The body of a successful response. Otherwise an [ApiErrorException] is thrown with the status
 * code and the server's MobileApiErrorResponse, when the error body holds one.
 */
fun <T> Response<T>.getBodyOrThrow(gson: Gson): T {
    val body = body()
    if (isSuccessful && body != null) return body
    val errorResponse = try {
        errorBody()?.string()?.let { gson.fromJson(it, MobileApiErrorResponse::class.java) }
    } catch (e: Exception) {
        null
    }
    throw ApiErrorException(code(), errorResponse)
}

/**
 * Runs [block] up to [attempts] times, each attempt limited to [timeoutMillis], and returns the
 * first result. When every attempt fails, the last failure is thrown wrapped in an IOException;
 * callers take it out again with [unwrapCause].
 */
suspend fun <T> retryWithTimeOut(
    attempts: Int = 3,
    timeoutMillis: Long = 15_000,
    block: suspend () -> T,
): T {
    var lastError: Throwable? = null
    repeat(attempts) {
        try {
            return withTimeout(timeoutMillis) { block() }
        } catch (e: TimeoutCancellationException) {
            lastError = e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastError = e
        }
        ErrorLogger.log("attempt ${it + 1} of $attempts failed: $lastError")
    }
    throw IOException("no result after $attempts attempts", lastError)
}

/**
 * The cause of a wrapping throwable, or the throwable itself when it has none.
 */
fun Throwable.unwrapCause(): Throwable = cause ?: this
