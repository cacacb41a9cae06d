/*
 * Checks two network helpers. getBodyOrThrow turns a Retrofit response into its body, or into an
 * ApiErrorException built from the JSON error body with the given Gson. retryWithTimeOut runs a
 * suspending block again after each failure or timeout. Each test drives its helper through the
 * success path first, then through the failing paths, catching the exception each path must raise.
 */
package app.core

import app.network.ApiErrorException
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Response

class NetworkCallsTest {
    /**
     * The Gson that getBodyOrThrow is handed to parse an error response's JSON body.
     */
    private val gson = Gson()

    @Test
    fun getBodyOrThrow_returnsTheBodyOrThrowsTheServersError() {
        assertEquals("body", Response.success("body").getBodyOrThrow(gson))

        val errorBody = """{"messageCode":7,"success":false,"message":"gone","userMessage":"Not found"}"""
            .toResponseBody("application/json".toMediaType())
        try {
            // A 404 with a JSON body must throw. The exception keeps the HTTP code and the parsed
            // messageCode, and takes its message from the body's "message" field, not from
            // "userMessage".
            Response.error<String>(404, errorBody).getBodyOrThrow(gson)
            fail("an error response must throw")
        } catch (e: ApiErrorException) {
            assertEquals(404, e.code)
            assertEquals(7, e.errorResponse?.messageCode)
            assertEquals("gone", e.message)
        }
    }

    @Test
    fun retryWithTimeOut_retriesUntilAnAttemptSucceedsAndHandsOnTheLastFailure() = runBlocking {
        var calls = 0
        // The block throws on calls 1 and 2 and returns on call 3, so reaching "done" after three
        // calls shows the default allows at least three attempts.
        val value = retryWithTimeOut {
            calls++
            if (calls < 3) throw IllegalStateException("attempt $calls") else "done"
        }
        assertEquals("done", value)
        assertEquals(3, calls)

        val last = IllegalStateException("always")
        try {
            // When both of the two attempts throw, the last failure must come out as the cause of
            // an IOException.
            retryWithTimeOut(attempts = 2) { throw last }
            fail("every attempt failed, so the call must throw")
        } catch (e: IOException) {
            // Coroutines may hand on a copy of the failure (stack-trace recovery), so compare its content.
            assertTrue(e.unwrapCause() is IllegalStateException)
            assertEquals(last.message, e.unwrapCause().message)
        }

        try {
            // A single attempt that waits 1000 ms against a 10 ms limit: the timeout itself must
            // surface as the cause of the IOException.
            retryWithTimeOut(attempts = 1, timeoutMillis = 10) { kotlinx.coroutines.delay(1_000) }
            fail("a slow attempt must time out")
        } catch (e: IOException) {
            assertTrue(e.unwrapCause() is kotlinx.coroutines.TimeoutCancellationException)
        }
    }
}
